package edu.cmu.mse.parser.architecture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.AcmeTestSupport;
import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPSymbolTable;
import edu.cmu.mse.parser.FPParser;
import edu.cmu.mse.parser.preprocessor.Preprocessor;
import edu.cmu.mse.parser.semantic.SemanticAnalyzer;
import edu.cmu.mse.parser.syntax.SyntaxAnalyzer;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.basicmodel.model.AcmeModel;
import org.valrilor.basicmodel.model.AcmeCommandFactory;

/**
 * Builds Acme families and systems from flattened fpp namespaces with ArchModelBuilder and checks
 * them through the Acme model API. The helper runs the steps by hand: syntax analysis of each
 * source, merging of symbol tables and of namespaces with the same name, preprocessing of every
 * namespace, semantic analysis of every namespace, then ArchPreprocessor.flat. The tests check the
 * Ref family and Top system of the examples, and the error raised when a connection names a port
 * that does not exist.
 */
class ArchModelBuilderTest {

    /** Parses the files as FPParser does, then flattens the namespace as ArchRuleChecker does. */
    private static FPNamespace flat(String name, Map<String, String> sources) throws Exception {
        FPSymbolTable st = new FPSymbolTable();
        Map<String, FPNamespace> models = new HashMap<>();
        for (Map.Entry<String, String> source : sources.entrySet()) {
            // A value that starts with namespace is read as source text and anything else as a
            // file path; the key becomes the file name that the parser records.
            Object[] parsed = new SyntaxAnalyzer(source.getValue().startsWith("namespace")
                    ? new StringReader(source.getValue()) : new FileReader(source.getValue()), source.getKey()).parse();
            st.addSymbolTable((FPSymbolTable) parsed[1]);
            FPNamespace namespace = (FPNamespace) parsed[0];
            // A namespace seen again is added into the first one by addModel, so one namespace may
            // be split across files.
            models.merge(namespace.getName(), namespace, (a, b) -> {
                a.addModel(b);
                return a;
            });
        }
        // Separate loops make sure every namespace is preprocessed before semantic analysis starts
        // on any of them.
        for (FPNamespace namespace : models.values()) {
            Preprocessor.process(namespace, st);
        }
        for (FPNamespace namespace : models.values()) {
            SemanticAnalyzer.analyze(namespace, st);
        }
        return new ArchPreprocessor().flat(models.get(name), st);
    }

    private static Map<String, String> example() {
        // Keys are bare file names, which is why the FileName property of Pinger reads
        // components.fpp without a folder.
        return FPParser.readDirectory("examples").stream().collect(Collectors.toMap(File::getName, File::getPath));
    }

    private static Object value(IAcmePropertyBearer bearer, String property) {
        // Values are compared as strings; Acme string values keep their quotes, as the FileName
        // and port_kind checks show.
        return bearer.getProperty(property).getValue().toString();
    }

    @Test
    void buildMakesTheFamilyAndSystemOfTheExample() throws Exception {
        IAcmeResource resource = AcmeTestSupport.newResource();
        AcmeTestSupport.addIsf((AcmeModel) resource.getModel());

        ArchModelBuilder.build(flat("Ref", example()), resource);

        AcmeModel model = (AcmeModel) resource.getModel();
        IAcmeFamily ref = model.getFamily("Ref");
        IAcmeComponentType pinger = AcmeTestSupport.componentType(ref, "Pinger");
        // The file and line of Pinger's declaration become properties of the prototype of its
        // component type.
        assertEquals("2", value(pinger.getPrototype(), "LineNumber"));
        assertEquals("\"components.fpp\"", value(pinger.getPrototype(), "FileName"));
        IAcmePort pingIn = pinger.getPrototype().getPort("pingIn");
        // An async input port gets the type AsyncInputT and keeps its kind and max_number as
        // properties.
        assertTrue(pingIn.declaresType("AsyncInputT"));
        assertEquals("\"async\"", value(pingIn, "port_kind"));
        assertEquals("1", value(pingIn, "port_max_number"));
        assertEquals("4", value(pingIn, "LineNumber"));

        IAcmeSystem top = model.getSystem("Top");
        assertEquals(Set.of("pinger", "echo", "painter"),
                top.getComponents().stream().map(IAcmeComponent::getName).collect(Collectors.toSet()));
        IAcmeComponent echo = top.getComponent("echo");
        assertTrue(echo.declaresType("Echo"));
        // Ports on an instance carry their own LineNumber property as well.
        assertEquals("11", value(echo.getPort("pingIn"), "LineNumber"));
        assertEquals(2, top.getConnectors().size());
        for (IAcmeConnector connector : top.getConnectors()) {
            assertNotNull(connector.getProperty("LineNumber").getValue());
            // In both connections the caller role has index 0.
            assertEquals("0", value(connector.getRole("r_CallerRoleT"), "index"));
        }
        Set<String> attached = top.getAttachments().stream()
                .map(a -> a.getPort().getQualifiedName() + "=" + a.getRole().getName()).collect(Collectors.toSet());
        // Out ports attach to the caller role and in ports to the responder role, named with the
        // port's qualified name under Top.
        assertEquals(Set.of("Top.pinger.pingOut=r_CallerRoleT", "Top.echo.pingIn=r_ResponderRoleT",
                "Top.echo.paintOut=r_CallerRoleT", "Top.painter.paintIn=r_ResponderRoleT"), attached);
    }

    @Test
    void aConnectionToAMissingPortFails() throws Exception {
        IAcmeResource resource = AcmeTestSupport.newResource();
        AcmeTestSupport.addIsf((AcmeModel) resource.getModel());
        // After flattening, the target connector is pointed at port missing of b, so the builder
        // has no port to attach it to.
        FPNamespace model = flat("M", Map.of("m.fpp", "namespace M { data_type T; port_type P { arg v : T; }"
                + " component C (kind = active) { port o : P (direction = out); port i : P (direction = in, kind = async); }"
                + " system S { instance a : C; instance b : C; topology t { connection a.o -> b.i; } } }"));
        ((edu.cmu.mse.model.FPConnection) model.getSystem().getConnections().get(0)).getConnector("target")
                .setComponentConnector("b", "missing");

        // The failure is an FPParserException whose error has the code ACME_MODEL_FAIL and names
        // instance.port.
        FPParserException e = assertThrows(FPParserException.class, () -> ArchModelBuilder.build(model, resource));

        assertEquals("ACME_MODEL_FAIL", e.getError().getErrorCode());
        assertEquals("Cannot find b.missing", e.getError().getMessage());
    }
}
