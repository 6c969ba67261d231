package edu.cmu.mse.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.common.error.FPError;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs AcmeRuleChecker on fpp sources and compares the set of FPError it returns. The example
 * folder must give an empty set. A hand-written model must give one message per broken rule, at
 * the line of the component or connection. A run in a separate JVM, whose working folder holds an
 * ISF.acme that does not parse, must print a read error.
 */
class AcmeRuleCheckerTest {
    @TempDir
    Path dir;

    @Test
    void theExamplePassesTheArchitectureCheck() {
        assertEquals(Set.of(), AcmeRuleChecker.parse(new String[] {"examples"}, dir.toString(), false));
    }

    @Test
    void eachBrokenRuleIsReportedAtItsComponentOrConnection() throws Exception {
        Path file = Files.writeString(dir.resolve("m.fpp"), String.join("\n",
                "namespace M {",
                "    data_type T;",
                "    port_type P { arg v : T; }",
                "    port_type Q { arg v : T; }",
                "    component Act (kind = active) {",
                "        port o : P (direction = out);",
                "        port s : P (direction = in, kind = sync);",
                "    }",
                "    component Que (kind = queued) { port g : Q (direction = in, kind = guarded); }",
                "    component Pas (kind = passive) {",
                "        port i : P (direction = in, kind = async);",
                "        port q : Q (direction = in, kind = sync);",
                "    }",
                "    system S {",
                "        instance a : Act;",
                "        instance b : Pas;",
                "        topology t {",
                "            connection a.o -> b.q;",
                "            connection a.o[1] -> b.i;",
                "        }",
                "    }",
                "}"));

        // The errors are compared as full messages, file name and line included, so an extra or a
        // missing error fails the test.
        Set<FPError> errors = AcmeRuleChecker.parse(new String[] {file.toString()}, dir.toString(), false);

        assertEquals(Set.of("m.fpp line 5: Active component must have an async input port",
                "m.fpp line 9: Queued component must have an async input port",
                "m.fpp line 10: Passive component must not have an async input port",
                "m.fpp line 18: Connected ports must have the same port type",
                "m.fpp line 19: Port index must be below max number"),
                errors.stream().map(FPError::getFullMessage).collect(Collectors.toSet()));
    }

    /** A family file in the working folder takes the place of the built-in one, as a user runs the check. */
    @Test
    void aFamilyFileThatDoesNotParseIsReported() throws Exception {
        // The outer brace of the family is never closed, so the text cannot be parsed.
        Files.writeString(dir.resolve("ISF.acme"), "Family ISF = {\n    Port Type PortT = { Property LineNumber : int; }\n");
        // A child JVM with the test classpath runs main with the examples as input and dir as
        // output; its working folder is dir so that it meets the ISF.acme written above.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), AcmeRuleChecker.class.getName(),
                Path.of("examples").toAbsolutePath().toString(), dir.toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Reading all of the merged output before waitFor keeps the child from blocking on a full
        // pipe.
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();

        assertTrue(output.contains("ERROR: Cannot read acme family file."), output);
    }
}
