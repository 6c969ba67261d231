/* Port types and data types of the reference application */
namespace Ref {
    enum Color {
        item RED = 0;
        item GREEN = 1;
    }

    port_type Ping (comment = "ping request") {
        arg key : Fw.U32;
        return : Fw.U32;
    }
    port_type Paint {
        arg color : Color;
    }

    sub_port_type Bus {
        port ping : Ping (direction = in, kind = sync);
    }
}
