package org.valrilor.armani;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.valrilor.armani.test.TestArmaniTokenExportVisitor;

/** The round trip of .acme files, run as a user runs it: from a folder that holds the files. */
class TokenRoundTripTest {
    @TempDir
    Path dir;

    private String run() throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), TestArmaniTokenExportVisitor.class.getName())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return output;
    }

    @Test
    void validFilesGetThroughEveryStageAndABrokenOneOnlyIntoTheTotal() throws Exception {
        assertTrue(run().contains("runtime-New_configuration does not exist."));

        Path files = Files.createDirectories(dir.resolve("G:/runtime-workspaces/runtime-New_configuration"));
        Files.copy(Path.of("src/main/resources/ISF.acme"), files.resolve("ISF.acme"));
        for (String example : List.of("shop.acme", "broken.acme")) {
            Files.copy(Path.of("examples/acme", example), files.resolve(example));
        }
        String output = run();

        assertTrue(output.contains("Initial parse failed for: " + files.resolve("broken.acme").toAbsolutePath()));
        assertEquals(List.of("Total files = 3", "Total files initially parsed = 2", "Total files successfully tokenized = 2",
                "Total files successfully equivalenced = 2"), output.lines().filter(l -> l.startsWith("Total")).toList());
    }
}
