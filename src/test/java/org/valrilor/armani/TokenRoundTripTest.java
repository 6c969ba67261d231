/*
 * Runs the round-trip program TestArmaniTokenExportVisitor in a child JVM whose working directory
 * is a temporary folder, then checks the totals it prints. The second test runs the token stage in
 * process. A model read from text is exported to tokens, which are relativized, formatted and
 * printed, and the printed text is read again.
 */
package org.valrilor.armani;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.AcmeTestSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.valrilor.armani.parser.Token;
import org.valrilor.armani.test.TestArmaniTokenExportVisitor;
import org.valrilor.basicmodel.model.AcmeModel;

/** The round trip of .acme files, run as a user runs it: from a folder that holds the files. */
class TokenRoundTripTest {
    @TempDir
    Path dir;

    /**
     * The child uses this JVM's java binary and class path, and standard error is merged into the
     * output, which is read in full before waiting for the exit.
     */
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
        // With no files in place, the program reports that its runtime-New_configuration folder
        // does not exist.
        assertTrue(run().contains("runtime-New_configuration does not exist."));

        // The folder path is resolved under the temporary folder, which is the child's working
        // directory.
        Path files = Files.createDirectories(dir.resolve("G:/runtime-workspaces/runtime-New_configuration"));
        Files.copy(Path.of("src/main/resources/ISF.acme"), files.resolve("ISF.acme"));
        for (String example : List.of("shop.acme", "broken.acme")) {
            Files.copy(Path.of("examples/acme", example), files.resolve(example));
        }
        String output = run();

        assertTrue(output.contains("Initial parse failed for: " + files.resolve("broken.acme").toAbsolutePath()));
        // Three files are counted; broken.acme stops at the initial parse, so only the other two
        // reach each later stage.
        assertEquals(List.of("Total files = 3", "Total files initially parsed = 2", "Total files successfully tokenized = 2",
                "Total files successfully equivalenced = 2"), output.lines().filter(l -> l.startsWith("Total")).toList());
    }

    /** The token stage of the round trip, as TestArmaniTokenExportVisitor runs it on a model read from a file. */
    @Test
    void theImportsOfAModelComeBackFromItsTokens() throws Exception {
        AcmeModel model = (AcmeModel) AcmeTestSupport.read("import pipes.acme;\nFamily F = {};").getModel();

        // The stream starts at the token after the range's first token, hence the .next.
        Token first = ((TokenRange) new ArmaniTokenExportVisitor().visitIAcmeModel(model, null)).getFirstToken().next;
        // The tokens are relativized first, and the formatter then works on the relativized
        // stream.
        TokenFormatter.relativizeTokenStream(first);
        TokenFormatter.formatRelativizedTokenStream(first);
        StringBuffer text = new StringBuffer();
        // Every token, to the end of the chain, is pushed into the same buffer.
        for (Token t = first; t != null; t = t.next) {
            new TokenOutputter(text).pushToken(t, false);
        }

        // Reading the printed text again must give back exactly one model reference, pipes.acme.
        assertEquals(Set.of("pipes.acme"), ((AcmeModel) AcmeTestSupport.read(text.toString()).getModel()).getModelReferences());
    }
}
