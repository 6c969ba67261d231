/*
 * Checks how maps are checked and rewritten by parsing one model whose mapping line differs per
 * test. A map from an instance port to a sub-port of the subsystem is accepted and has its ends
 * rewritten, while a map between two instances is refused. Each test parses into its own temporary
 * folder through FppTestSupport and then reads the resulting system back from namespace "M".
 */
package edu.cmu.mse.parser.semantic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.FppTestSupport;
import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.model.FPMap;
import edu.cmu.mse.model.FPSystem;

import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FPReferenceCheckerTest {
    /**
     * Each test replaces the token MAP with one map line, so every test parses the same namespace,
     * component and subsystem and differs only in that line.
     */
    private static final String MODEL = "namespace M { data_type T; port_type P { arg v : T; }"
            + " component C (kind = active) { port o : P (direction = out); port i : P (direction = in, kind = async); }"
            + " sub_port_type Bus { port o : P (direction = out); }"
            + " system S { instance a : C; instance b : C;"
            + " subsystem Sub { sub_port_instance bus : Bus; mapping m { map MAP; } } } }";

    @TempDir
    Path dir;

    @Test
    void mapFromAnInstanceIsTurnedToStartAtTheSubPort() {
        Set<FPError> errors = FppTestSupport.parse(dir, MODEL.replace("MAP", "a.o -> bus.o"));

        assertTrue(errors.isEmpty(), errors.toString());
        // The system is read back through the namespace lookup after parsing, and the first map is
        // the only map in the model.
        FPMap map = ((FPSystem) FppTestSupport.namespace("M").getSystem()).getMaps().get(0);
        // The written map is a.o -> bus.o, but its ends come back swapped: the source becomes the
        // qualified sub-port Sub.bus.o and the target an end connector on instance a.
        assertEquals("Sub.bus.o", map.getSourceConnector().getConnectorId());
        assertTrue(map.getTargetConnector().isEndConnector());
        assertEquals("a", map.getTargetConnector().getInstance());
    }

    @Test
    void mapFromInstanceToInstanceIsAnError() {
        Set<FPError> errors = FppTestSupport.parse(dir, MODEL.replace("MAP", "a.o -> b.i"));

        // Only the first error the set yields is read, so this holds while the refused map is the
        // first error reported.
        assertEquals("Cannot map from instance to instance", errors.iterator().next().getMessage());
    }
}
