// The framework's data types and the port types that implicit ports name
namespace Fw {
    data_type U32;
    data_type TimeValue;
    data_type LogString;
    data_type Buffer;
    enum CommandResponse {
        item OK = 0;
        item INVALID_OPCODE = 1;
        item EXECUTION_ERROR = 2;
    }

    port_type LogText (comment = "text event") {
        arg id : U32;
        arg time : TimeValue;
        arg text : LogString;
    }
    port_type Log {
        arg id : U32;
        arg time : TimeValue;
        arg args : Buffer;
    }
    port_type Tlm {
        arg id : U32;
        arg time : TimeValue;
        arg val : Buffer;
    }
    port_type Time {
        arg time : TimeValue;
    }
    port_type Cmd {
        arg opcode : U32;
        arg cmdSeq : U32;
        arg args : Buffer;
    }
    port_type CmdResponse {
        arg opcode : U32;
        arg cmdSeq : U32;
        arg response : CommandResponse;
    }
    port_type CmdReg {
        arg opcode : U32;
    }
    port_type PrmGet {
        arg id : U32;
        arg val : Buffer;
        return : U32;
    }
    port_type PrmSet {
        arg id : U32;
        arg val : Buffer;
    }
}
