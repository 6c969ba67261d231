package org.valrilor.armani;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.AcmeTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.resource.ParsingFailureException;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.IAcmeElementTypeRef;
import org.valrilor.acme.model.util.UMElementType;
import org.valrilor.armani.parser.ASTAcmeCompUnit;
import org.valrilor.armani.parser.ArmaniBuildingError;
import org.valrilor.armani.parser.ArmaniParser;
import org.valrilor.basicmodel.element.AcmeFamily;
import org.valrilor.basicmodel.model.AcmeModel;

/** Armani text read into models by the resource provider (parser and builder), and printed back. */
class ArmaniTextTest {
    private static final String STORE = String.join("\n",
            "import shop/base.acme;",
            "System store : Shop = {",
            "    Component server : ServerT = new ServerT extended with { Port req = { Property max = 3; }; };",
            "    Component client = { Port out = { Property tags : set{string} = {\"a\", \"b\"}; }; };",
            "    Connector link : LinkT = new LinkT;",
            "    Attachment client.out to link.caller;",
            "    Attachment server.req to link.callee;",
            "};",
            "Family Shop = {",
            "    Component Type ServerT = {",
            "        Port req : ReqT = new ReqT;",
            "        rule served = heuristic exists p in self.ports | p.max > 0;",
            "    };",
            "    Port Type ReqT = { Property max : int = 1; };",
            "    Connector Type LinkT = { Role caller; Role callee; };",
            "};");

    private static Set<String> names(Set<? extends IAcmeDesignRule> rules) {
        return rules.stream().map(IAcmeDesignRule::getName).collect(Collectors.toSet());
    }

    private static IAcmeElementInstance<?, ?> prototype(AcmeFamily family, String type) {
        return ((IAcmeElementType<?, ?>) family.getType(type)).getPrototype();
    }

    @Test
    void isfHoldsTheTypesAndRulesOfTheArchitectureCheck() throws Exception {
        AcmeModel model = (AcmeModel) AcmeTestSupport.read(new String(
                getClass().getClassLoader().getResourceAsStream("ISF.acme").readAllBytes())).getModel();

        AcmeFamily isf = model.getFamily("ISF");
        assertEquals(20, isf.getTypes().size());
        assertEquals(Set.of("PortT"), ((UMElementType<?, ?>) isf.getType("CmdInputT")).getSuperTypeNames());
        assertEquals("int", prototype(isf, "PortT").getProperty("port_max_number").getType().getName());
        assertEquals("int", prototype(isf, "ResponderRoleT").getProperty("index").getType().getName());
        assertEquals(Set.of("passiveComponentMustNotHaveAnAsyncInputPort"),
                names(prototype(isf, "PassiveComponentT").getDesignRules()));
        assertEquals(Set.of("connectedPortsMustHaveTheSamePortType", "portIndexMustBeBelowMaxNumber"),
                names(prototype(isf, "CallReturnConnT").getDesignRules()));
    }

    @Test
    void aSystemIsBuiltWithItsElementsPropertiesAndAttachments() throws Exception {
        AcmeModel model = (AcmeModel) AcmeTestSupport.read(STORE).getModel();

        assertEquals(Set.of("shop/base.acme"), model.getModelReferences());
        IAcmeSystem store = model.getSystem("store");
        IAcmeComponent server = store.getComponent("server");
        IAcmePort req = server.getPort("req");
        assertEquals(1, server.getPorts().size());
        assertEquals(List.of("ReqT"), req.getDeclaredTypes().stream().map(IAcmeElementTypeRef::getReferencedName)
                .collect(Collectors.toList()));
        assertEquals("3", req.getProperty("max").getValue().toString());
        assertEquals(IAcmeDesignRule.DesignRuleType.HEURISTIC, server.getDesignRule("served").getDesignRuleType());
        assertEquals("{\"a\", \"b\"}", store.getComponent("client").getPort("out").getProperty("tags").getValue().toString());
        assertEquals(Set.of("store.client.out=caller", "store.server.req=callee"), store.getAttachments().stream()
                .map(a -> a.getPort().getQualifiedName() + "=" + a.getRole().getName()).collect(Collectors.toSet()));
    }

    @Test
    void textThatDoesNotParseFailsWithItsLine() {
        ParsingFailureException e = assertThrows(ParsingFailureException.class,
                () -> AcmeTestSupport.read("Family F = {};\nSystem s : F = { Component c = { Port }; };"));

        assertTrue(e.getMessage().startsWith("line 2, column 39: "), e.getMessage());
    }

    @Test
    void theParserCollectsEachSyntaxErrorAndKeepsTheRest() throws Exception {
        ArmaniParser parser = new ArmaniParser(new StringReader(String.join("\n",
                "Family A = { Property x : int = ; };", "Family B = {};", "System s = { Connector ; };")));

        ASTAcmeCompUnit unit = parser.AcmeCompUnit();

        assertEquals(List.of(0, 2), parser.getParseErrors().stream().map(ArmaniBuildingError::getRegion)
                .map(r -> r.getBeginLine()).collect(Collectors.toList()));
        assertEquals(1, unit.jjtGetNumChildren());
    }

    @Test
    void theExportVisitorPrintsTheImports() throws Exception {
        ASTAcmeCompUnit unit = new ArmaniParser(new StringReader(
                "import families/ISF.acme;\nimport system/family.acme;\nimport \"my model.acme\";\nFamily F = {};"))
                .AcmeCompUnit();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        unit.jjtAccept(new ArmaniParserExportVisitor(), new PrintStream(out, true));

        assertEquals("import families/ISF.acme;import system/family.acme;import \"my model.acme\";", out.toString());
    }
}
