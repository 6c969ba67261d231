package edu.cmu.mse.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.FppTestSupport;
import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.model.FPNamespace;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.w3c.dom.Document;

/**
 * Checks FPParser end to end: XML output for the examples, errors with file and line for broken
 * models, a failing output folder, the usage message of main, and the search for fpp files. The
 * broken models come from one template whose placeholders each case fills in, and each is parsed
 * through FppTestSupport into dir/src and dir/out.
 */
class FPParserTest {
    private static final String MODEL = String.join("\n",
            "namespace B {",
            "    data_type T;",
            "    port_type P { arg a : T; }",
            "    component C (kind = KIND) {",
            "        port p : PT (direction = in, kind = async);",
            "        port q : P (direction = out);",
            "    }",
            "    system S {",
            "        instance c1 : C (base_id = 1);",
            "        instance c2 : C (base_id = BID);",
            "        topology t { connection c1.q -> TARGET; }",
            "    }",
            "}");

    @TempDir
    Path dir;

    @Test
    void parseWritesEachNamespaceAsXml() throws Exception {
        // The examples folder is parsed into one XML file per namespace, named after the
        // namespace, in dir.
        Set<FPError> errors = FPParser.parse(new String[] {"examples"}, dir.toString(), false);

        assertTrue(errors.isEmpty(), errors.toString());
        assertEquals(Set.of("Fw", "Ref"), FPParser.getFPModel().stream().map(FPNamespace::getName).collect(Collectors.toSet()));
        assertTrue(Files.exists(dir.resolve("Fw.xml")));
        Document ref = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dir.resolve("Ref.xml").toFile());
        XPath xpath = XPathFactory.newInstance().newXPath();
        String pinger = "/namespace/component[@name='Pinger']/";
        // In this XML, types are qualified with a dot, such as Ref.Ping, and mappings name their
        // elements by dotted paths.
        assertEquals("Ref.Ping", xpath.evaluate(pinger + "port[@name='pingOut']/@type", ref));
        assertEquals("1", xpath.evaluate(pinger + "port[@name='pingIn']/@max_number", ref));
        assertEquals("Fw.LogText", xpath.evaluate(pinger + "port[@name='LogText']/@type", ref));
        assertEquals("1", xpath.evaluate("/namespace/enum[@name='Color']/item[@name='GREEN']", ref));
        assertEquals("0", xpath.evaluate("//connection[2]/source/@index", ref));
        assertEquals("Left.leftBus.ping", xpath.evaluate("//mapping[@name='toPinger']/map/from/@element", ref));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "active | P | 2 | c9.p  | 11 | c9.p is not defined",
        "active | Q | 2 | c2.p  | 5  | Invalid port type \"Q\"",
        "bogus  | P | 2 | c2.p  | 4  | kind \"bogus\" is invalid",
        "active | P | 1 | c2.p  | 10 | Duplicated base id: 1",
        "active | P | 2 | c2.p c3 | 11 | \";\" expected"})
    void badModelLogsErrorWithFileAndLineAndWritesNothing(String kind, String portType, String baseId, String target,
            int line, String message) throws Exception {
        String model = MODEL.replace("KIND", kind).replace("PT", portType).replace("BID", baseId)
                .replace("TARGET", target);

        Set<FPError> errors = FppTestSupport.parse(dir, model);

        // Each broken model gives one error, and the out folder stays empty, so in these cases no
        // XML is written.
        assertEquals(1, errors.size());
        FPError error = errors.iterator().next();
        assertEquals("f0.fpp", error.getFilename());
        assertEquals(line, error.getLineno());
        assertTrue(error.getMessage().startsWith(message), error.getMessage());
        assertEquals(0, dir.resolve("out").toFile().list().length);
    }

    @Test
    void missingRequiredPropertyIsAnError() {
        Set<FPError> errors = FppTestSupport.parse(dir, MODEL.replace("(kind = KIND)", "")
                .replace("PT", "P").replace("BID", "2").replace("TARGET", "c2.p"));

        assertEquals("f0.fpp line 4: Property \"kind\" is missing in C", errors.iterator().next().getFullMessage());
    }

    @Test
    void aMissingOutputFolderIsReportedWithItsCause() {
        // The folder none is never created, so the write fails; the error code is
        // XML_TRANSFORM_EXP, and the message includes the cause from the file system.
        Set<FPError> errors = FPParser.parse(new String[] {"examples"}, dir.resolve("none").toString(), false);

        FPError error = errors.iterator().next();
        assertEquals("XML_TRANSFORM_EXP", error.getErrorCode());
        assertTrue(error.getMessage().contains("No such file or directory"), error.getMessage());
    }

    @Test
    void mainWithoutDestinationPrintsUsage() throws Exception {
        // Only a source path is given, so main prints the usage line and the process still exits
        // with 0.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), FPParser.class.getName(), "examples")
                .redirectErrorStream(true).start();

        assertEquals("Please specify destination.", new String(process.getInputStream().readAllBytes()).trim());
        assertEquals(0, process.waitFor());
    }

    @Test
    void readDirectoryFindsFppFilesInSubfolders() throws Exception {
        Files.createDirectories(dir.resolve("a/b"));
        Files.writeString(dir.resolve("a/b/x.fpp"), "");
        Files.writeString(dir.resolve("a/y.fpp"), "");
        Files.writeString(dir.resolve("a/notes.txt"), "");

        // Subfolders are searched and only .fpp files are kept. A path to a plain file returns
        // that file alone, whatever its extension.
        List<File> files = FPParser.readDirectory(dir.toString());

        assertEquals(Set.of("x.fpp", "y.fpp"), files.stream().map(File::getName).collect(Collectors.toSet()));
        assertEquals(List.of(dir.resolve("a/notes.txt").toFile()), FPParser.readDirectory(dir.resolve("a/notes.txt").toString()));
    }
}
