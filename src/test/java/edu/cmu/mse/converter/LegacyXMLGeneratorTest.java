package edu.cmu.mse.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.FppTestSupport;
import edu.cmu.mse.parser.FPParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class LegacyXMLGeneratorTest {
    @TempDir
    Path dir;

    @Test
    void generateWritesTheAiFilesOfANamespace() throws Exception {
        FPParser.parse(new String[] {"examples"}, Files.createDirectories(dir.resolve("xml")).toString(), false);

        List<String> files = new LegacyXMLGenerator().generate(FppTestSupport.namespace("Ref"), dir + "/");

        assertEquals(List.of("PingerComponentAi.xml", "EchoComponentAi.xml", "PainterComponentAi.xml",
                "ColorEnumAi.xml", "PingInterfaceAi.xml", "PaintInterfaceAi.xml", "TopAssemblyAi.xml"),
                files.stream().map(f -> Path.of(f).getFileName().toString()).toList());
        files.forEach(f -> assertTrue(Files.exists(Path.of(f)), f));
        Document pinger = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(dir.resolve("PingerComponentAi.xml").toFile());
        var xpath = XPathFactory.newInstance().newXPath();
        assertEquals("async_input", xpath.evaluate("//port[@name='pingIn']/@kind", pinger));
        assertEquals("output", xpath.evaluate("//port[@name='pingOut']/@kind", pinger));
        assertEquals("Ref::Ping", xpath.evaluate("//port[@name='pingOut']/@data_type", pinger));
        Document ping = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(dir.resolve("PingInterfaceAi.xml").toFile());
        assertEquals("ping request", xpath.evaluate("/interface/comment", ping));
        assertEquals("Fw::U32", xpath.evaluate("/interface/args/arg/@type", ping));
        assertEquals("Fw::U32", xpath.evaluate("/interface/return/@type", ping));
        Document top = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(dir.resolve("TopAssemblyAi.xml").toFile());
        assertEquals("3", xpath.evaluate("count(/assembly/instance)", top));
        assertEquals("2", xpath.evaluate("count(/assembly/connection)", top));
    }
}
