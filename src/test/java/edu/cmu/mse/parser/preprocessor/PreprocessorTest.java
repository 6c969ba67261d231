package edu.cmu.mse.parser.preprocessor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.FppTestSupport;
import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.model.FPConnection;
import edu.cmu.mse.model.FPElement;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Checks two preprocessing steps through a full parse: filling in missing connection indices, and
 * adding ports for dict entries. Each test parses a small Fw namespace together with a model M,
 * then reads M back from the parser's model.
 */
class PreprocessorTest {
    /**
     * These Fw port types are the types that the dict entries and the ports below refer to, each
     * with one argument.
     */
    private static final String FW = "namespace Fw { data_type T;"
            + " port_type LogText { arg v : T; } port_type Log { arg v : T; } port_type Tlm { arg v : T; }"
            + " port_type Time { arg v : T; } port_type Cmd { arg v : T; } port_type CmdResponse { arg v : T; }"
            + " port_type CmdReg { arg v : T; } port_type PrmGet { arg v : T; } port_type PrmSet { arg v : T; } }";

    @TempDir
    Path dir;

    @Test
    void missingIndicesTakeTheFreeSlotsOfTheirPort() {
        // o and i have four slots each; the source index is given only in the first connection and
        // the target index only in the second.
        Set<FPError> errors = FppTestSupport.parse(dir, FW, "namespace M {"
                + " component C (kind = active) { port o : Fw.Log (direction = out, max_number = 4);"
                + " port i : Fw.Log (direction = in, kind = async, max_number = 4); }"
                + " system S { instance a : C; instance b : C;"
                + " topology t { connection a.o[1] -> b.i; connection a.o -> b.i[0]; connection a.o -> b.i; } } }");

        assertTrue(errors.isEmpty(), errors.toString());
        List<FPConnection> connections = FppTestSupport.namespace("M").getSystem().getConnections();
        // Given indices are reserved before missing ones are filled in declaration order: the
        // sources are 1 (given), then the lowest free 0, then 2; the targets are 0 (given,
        // second), so the first gets 1 and the third gets 2.
        assertEquals(List.of("1", "0", "2"),
                connections.stream().map(c -> c.getConnector("source").getIndex()).collect(Collectors.toList()));
        assertEquals(List.of("1", "0", "2"),
                connections.stream().map(c -> c.getConnector("target").getIndex()).collect(Collectors.toList()));
    }

    @Test
    void dictsAddTheirImplicitPorts() {
        // Only the four named dicts add ports; the nine expected ports come in this order, and
        // other adds none.
        Set<FPError> errors = FppTestSupport.parse(dir, FW, "namespace M {"
                + " component C (kind = passive) { dict Events; dict telemetry; dict command; dict parameter; dict other; } }");

        assertTrue(errors.isEmpty(), errors.toString());
        FPElement component = FppTestSupport.namespace("M").getSubelement("C");
        // Each port is printed as name, type and direction to compare the added ports in one list.
        List<String> ports = ((List<FPElement>) component.getSubelements("port")).stream()
                .map(p -> p.getName() + ":" + p.getAttribute("type") + ":" + p.getAttribute("direction"))
                .collect(Collectors.toList());
        assertEquals(List.of("LogText:Fw.LogText:out", "Log:Fw.Log:out", "Telemetry:Fw.Tlm:out", "Time:Fw.Time:out",
                "Cmd:Fw.Cmd:in", "CmdResponse:Fw.CmdResponse:out", "CmdRegistration:Fw.CmdReg:out",
                "ParamGet:Fw.PrmGet:out", "ParamSet:Fw.PrmSet:out"), ports);
    }
}
