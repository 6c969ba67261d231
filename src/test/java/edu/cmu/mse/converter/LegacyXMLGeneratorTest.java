/*
 * Runs LegacyXMLGenerator over the parsed example model and reads the produced Ai XML files back
 * with XPath. Before each test the examples folder is parsed, Fw is generated into the temporary
 * folder, and then Ref is generated; the list of files returned for Ref is kept for the tests. The
 * tests check the names and order of those files, port kinds and types, import elements that must
 * name existing files, the single file written for a system, and enum item values.
 */
package edu.cmu.mse.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.FppTestSupport;
import edu.cmu.mse.parser.FPParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

class LegacyXMLGeneratorTest {
    @TempDir
    Path dir;

    private final XPath xpath = XPathFactory.newInstance().newXPath();

    /** The files of Ref, generated after Fw by the same generator, as the README example runs them */
    private List<String> files;

    @BeforeEach
    void generateTheExample() throws Exception {
        // This parse fills the model that FppTestSupport.namespace reads. Its own XML goes to an
        // xml subfolder, apart from the Ai files that are checked in the folder itself.
        FPParser.parse(new String[] {"examples"}, Files.createDirectories(dir.resolve("xml")).toString(), false);
        LegacyXMLGenerator generator = new LegacyXMLGenerator();
        // Fw is generated first so that the Fw files imported by Ref, such as LogTextPortAi.xml,
        // exist when the import check looks for them.
        generator.generate(FppTestSupport.namespace("Fw"), dir + "/");

        files = generator.generate(FppTestSupport.namespace("Ref"), dir + "/");
    }

    private Document read(String file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dir.resolve(file).toFile());
    }

    @Test
    void generateWritesTheAiFilesOfANamespace() throws Exception {
        // The expected list puts components first, then the enum, then the port types, then the
        // topology, so a change in generation order fails here even when the same files are
        // written.
        assertEquals(List.of("PingerComponentAi.xml", "EchoComponentAi.xml", "PainterComponentAi.xml",
                "ColorEnumAi.xml", "PingPortAi.xml", "PaintPortAi.xml", "TopTopologyAppAi.xml"),
                files.stream().map(f -> Path.of(f).getFileName().toString()).toList());
        files.forEach(f -> assertTrue(Files.exists(Path.of(f)), f));
        Document pinger = read("PingerComponentAi.xml");
        assertEquals("async_input", xpath.evaluate("//port[@name='pingIn']/@kind", pinger));
        assertEquals("output", xpath.evaluate("//port[@name='pingOut']/@kind", pinger));
        assertEquals("Ref::Ping", xpath.evaluate("//port[@name='pingOut']/@data_type", pinger));
        Document ping = read("PingPortAi.xml");
        assertEquals("ping request", xpath.evaluate("/interface/comment", ping));
        assertEquals("Fw::U32", xpath.evaluate("/interface/args/arg/@type", ping));
        assertEquals("Fw::U32", xpath.evaluate("/interface/return/@type", ping));
        Document top = read("TopTopologyAppAi.xml");
        // Three instances and two connections are expected in the topology built from the Top
        // system of the examples.
        assertEquals("3", xpath.evaluate("count(/assembly/instance)", top));
        assertEquals("2", xpath.evaluate("count(/assembly/connection)", top));
    }

    @Test
    void qualifiedTypesImportTheFilesOfTheirElements() throws Exception {
        // Pinger's own port type comes first among its imports, and the Fw LogText file must
        // appear exactly once, so a duplicated import fails the count.
        assertEquals("PingPortAi.xml", xpath.evaluate("/component/import_port_type[1]", read("PingerComponentAi.xml")));
        assertEquals("1", xpath.evaluate("count(/component/import_port_type[. = 'LogTextPortAi.xml'])",
                read("PingerComponentAi.xml")));
        assertEquals("PingerComponentAi.xml", xpath.evaluate("/assembly/import_component_type[1]",
                read("TopTopologyAppAi.xml")));
        // Every element whose name starts with import_ must name a file in the output folder,
        // whether the Fw run or the Ref run wrote it.
        for (String file : files) {
            NodeList imports = (NodeList) xpath.evaluate("//*[starts-with(name(), 'import_')]", read(Path.of(file)
                    .getFileName().toString()), XPathConstants.NODESET);
            for (int i = 0; i < imports.getLength(); i++) {
                assertTrue(Files.exists(dir.resolve(imports.item(i).getTextContent())), imports.item(i).getTextContent());
            }
        }
    }

    @Test
    void everyTopologyOfASystemGetsTheSystemsImportsAndTypesAndAPortTypeMayHaveNoArgs() throws Exception {
        // Two empty topologies in system S lead to one file named after the system,
        // STopologyAppAi.xml, which carries the system comment "two", the import of C and the
        // qualified instance type M::C.
        FppTestSupport.parse(dir, "namespace M { port_type Tick; component C (kind = passive);"
                + " system S (comment = \"two\") { instance a : C; topology one { } topology two { } } }");
        LegacyXMLGenerator generator = new LegacyXMLGenerator();

        generator.generate(FppTestSupport.namespace("M"), dir + "/");

        Document top = read("STopologyAppAi.xml");
        assertEquals("two", xpath.evaluate("/assembly/comment", top));
        assertEquals("CComponentAi.xml", xpath.evaluate("/assembly/import_component_type", top));
        assertEquals("M::C", xpath.evaluate("/assembly/instance/@type", top));
        // Tick has no body, and its interface file must hold no argument elements.
        assertEquals("0", xpath.evaluate("count(/interface/args/*)", read("TickPortAi.xml")));
    }

    @Test
    void enumFilesListTheirItems() throws Exception {
        Document color = read("ColorEnumAi.xml");

        assertEquals("2", xpath.evaluate("count(/enum/item)", color));
        // The string value of an item element is its text, so RED and GREEN carry the values 0 and
        // 1 in declaration order.
        assertEquals("0", xpath.evaluate("/enum/item[@name='RED']", color));
        assertEquals("1", xpath.evaluate("/enum/item[@name='GREEN']", color));
    }
}
