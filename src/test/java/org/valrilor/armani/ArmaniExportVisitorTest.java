package org.valrilor.armani;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.AcmeTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.BundledErrorException;
import org.valrilor.acme.core.globals.ExpressionOperator;
import org.valrilor.acme.core.resource.AcmeRegion;
import org.valrilor.acme.element.*;
import org.valrilor.acme.element.IAcmeDesignRule.DesignRuleType;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.util.core.*;
import org.valrilor.acme.rule.IAcmeDesignAnalysis;
import org.valrilor.acme.rule.node.*;
import org.valrilor.acme.rule.node.ReferenceNode.QRef;
import org.valrilor.armani.parser.ArmaniParser;
import org.valrilor.basicmodel.core.*;
import org.valrilor.basicmodel.model.AcmeModel;

class ArmaniExportVisitorTest {
    // expression nodes: the accessors of a record implement the node interface
    record Bin(ExpressionOperator getOperator, IExpressionNode getFirstChild, IExpressionNode getSecondChild)
            implements BinaryExpressionNode {}
    record Un(ExpressionOperator getOperator, IExpressionNode getChild) implements UnaryExpressionNode {}
    record Paren(IExpressionNode getChild) implements NoOpGroupingNode {}
    record Num(boolean isFloat, boolean isDouble, int evaluateAsInt, float evaluateAsFloat, double evaluateAsDouble)
            implements NumericLiteralNode {}
    record Str(String evaluateAsString) implements StringLiteralNode {}
    record Bool(boolean getValue) implements BooleanLiteralNode {}
    record Ref(QRef getReference) implements ReferenceNode {}
    record Type(QRef getReference) implements TypeReferenceNode {}
    record SetRef(List<String> getReference, Object getSetReferenceType) implements SetReferenceNode {}
    record Call(String getQualifiedName, List<IExpressionNode> getParams) implements DesignAnalysisCallNode {}
    record SetLit(List<IExpressionNode> getValues) implements SetLiteralNode {}
    record Vars(List<String> getNamedVariables, TypeReferenceNode getTypeReference, IExpressionNode getSetExpression)
            implements VariableSetNode {}
    record Quant(ExpressionOperator getOperator, List<VariableSetNode> getVariableSets, IExpressionNode getExpression)
            implements QuantifiedExpressionNode {}
    record Select(ExpressionOperator getSetConstructionType, String getLabel, TypeReferenceNode getLabelType,
            IExpressionNode getSourceSetNode, IExpressionNode getPredicateExpression)
            implements SetConstructionSelectNode {}
    record Collect(ExpressionOperator getSetConstructionType, IExpressionNode getSubstructureLabel,
            TypeReferenceNode getLabelType, IExpressionNode getSourceSetNode, IExpressionNode getPredicateExpression)
            implements SetConstructionCollectNode {}
    record Analysis(Map<String, String> getFormalParameters, String getResultType, IExpressionNode getExpression)
            implements IAcmeDesignAnalysis {}

    interface Visit {
        void run(ArmaniExportVisitor visitor) throws Exception;
    }

    static Ref ref(String name) {
        return new Ref(new QRef(List.of(name.split("\\."))));
    }

    static Type type(String name) {
        return new Type(new QRef(List.of(name)));
    }

    static Num num(int value) {
        return new Num(false, false, value, 0, 0);
    }

    static final SetRef PORTS = new SetRef(List.of("self"), "ports");
    /** every kind of expression node */
    static final IExpressionNode ALL_KINDS = new Quant(ExpressionOperator.FORALL,
            List.of(new Vars(List.of("p"), type("ReqT"), PORTS)), new Quant(ExpressionOperator.EXISTS_UNIQUE,
                    List.of(new Vars(List.of("q"), null, new Select(ExpressionOperator.SELECT, "r", type("ReqT"), PORTS,
                            new Un(ExpressionOperator.NOT,
                                    new Paren(new Bin(ExpressionOperator.EQUAL, ref("r"), ref("p"))))))),
                    new Bin(ExpressionOperator.AND,
                            new Bin(ExpressionOperator.GREATER_OR_EQUAL, new Call("size", List.of(new Collect(
                                    ExpressionOperator.COLLECT, ref("r.calls"), type("int"), PORTS, new Bool(true)))),
                                    new Un(ExpressionOperator.NEGATIVE, num(1))),
                            new Bin(ExpressionOperator.NOT_EQUAL, new SetLit(List.of(num(1), new Str("a\"b"))),
                                    new SetLit(List.of(new Num(true, false, 0, 2.5f, 0)))))));

    /** Builds through commands a family with a super family, and a system of it. */
    static AcmeModel model() throws Exception {
        AcmeModel model = (AcmeModel) AcmeTestSupport.newResource().getModel();
        IAcmeCommandFactory f = model.getCommandFactory();
        IAcmeType i = DefaultAcmeModel.defaultIntType();
        f.familyCreateCommand("Base").execute();
        IAcmeFamily shop = f.familyCreateCommand("Shop").execute();
        f.familyAddSuperFamilyCommand(shop, "Base").execute();
        f.propertyTypeCreateCommand(shop, "Level", new AcmeEnumType(List.of("low", "high"))).execute();
        f.propertyTypeCreateCommand(shop, "Point", new AcmeRecordType(List.of(new UMRecordField("x", i, null))))
                .execute();
        IAcmeType count = f.propertyTypeCreateCommand(shop, "Count", i).execute();
        f.propertyCreateCommand(f.portTypeCreateCommand(shop, "ReqT").execute().getPrototype(), "calls", count,
                new UMIntValue(0)).execute();
        f.componentTypeCreateCommand(shop, "BaseT").execute();
        IAcmeComponentType server = f.componentTypeCreateCommand(shop, "ServerT").execute();
        f.componentTypeSuperTypeAddCommand(server, "BaseT").execute();
        f.portCreateCommand(server.getPrototype(), "req", List.of("ReqT"), List.of()).execute();
        f.propertyCreateCommand(f.propertyCreateCommand(server.getPrototype(), "load", i, new UMIntValue(3)).execute(),
                "unit", DefaultAcmeModel.defaultStringType(), new UMStringValue("ms")).execute();
        f.designRuleCreateCommand(server.getPrototype(), "busy", DesignRuleType.INVARIANT,
                new Bin(ExpressionOperator.LESS_OR_EQUAL, ref("self.load"), num(10))).execute();
        f.designRuleCreateCommand(server.getPrototype(), null, DesignRuleType.HEURISTIC, ALL_KINDS).execute();
        f.roleCreateCommand(f.connectorTypeCreateCommand(shop, "LinkT").execute().getPrototype(), "caller", List.of(),
                List.of()).execute();
        f.propertyCreateCommand(model.getFamily("Shop").getPrototype(), "level", "Level", new AcmeEnumValue("high"))
                .execute();
        f.designAnalysisCreateCommand(shop, "twice",
                new Analysis(Map.of("n", "int"), "int", new Bin(ExpressionOperator.TIMES, ref("n"), num(2)))).execute();

        IAcmeSystem sys = f.systemCreateCommand("Sys", List.of("Shop"), List.of()).execute();
        IAcmeComponent client = f.componentCreateCommand(sys, "client", List.of("ServerT"), List.of()).execute();
        IAcmeComponent srv = f.componentCreateCommand(sys, "server", List.of(), List.of("ServerT")).execute();
        f.propertyCreateCommand(srv, "ids", new AcmeSetType(i), new AcmeSetValue(List.of(new UMIntValue(1)))).execute();
        IAcmeConnector conn = f.connectorCreateCommand(sys, "link", List.of("LinkT"), List.of()).execute();
        f.attachmentCreateCommand(client.getPort("req"), conn.getRole("caller")).execute();
        IAcmeGroup group = f.groupCreateCommand(sys, "g", List.of(), List.of()).execute();
        f.memberAddCommand(group, client).execute();
        f.memberAddCommand(group, "server").execute();
        IAcmeRepresentation rep = f.representationCreateCommand(srv, "inner").execute();
        f.portCreateCommand(f.componentCreateCommand(rep.getSystem(), "core", List.of(), List.of()).execute(), "entry",
                List.of(), List.of()).execute();
        f.representationBindingCreateCommand(rep, "req", "core.entry").execute();
        return model;
    }

    static String write(Visit visit) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ArmaniExportVisitor visitor = new ArmaniExportVisitor(out);
        visit.run(visitor);
        visitor.flushAndClose();
        return out.toString();
    }

    static ArmaniParser parser(String text) {
        return new ArmaniParser(new StringReader(text));
    }

    @Test
    void aModelIsWrittenAsArmaniTextThatParsesBack() throws Exception {
        AcmeModel model = model();
        String text = write(v -> model.visit(v, null));

        ArmaniParser parser = parser(text);
        parser.AcmeCompUnit();
        assertEquals(List.of(), parser.getParseErrors(), text);
        for (String part : List.of("Family Shop extends Base = {\n    Property Type Level = enum{low, high};",
                "Port Type ReqT = {\n        Property calls : Count = 0;", "Component Type ServerT extends BaseT = {",
                "Property load : int = 3 << unit : string = \"ms\"; >>;", "rule busy = invariant self.load <= 10;",
                "Property level : Level = high;", "analysis twice(n : int) : int = n * 2;",
                "Component client : ServerT = {\n        Port req : ReqT = {\n            Property calls = 0;",
                "Property load = 3 << unit = \"ms\"; >>;", "Component server = new ServerT extended with {",
                "Property ids : set{int} = {1};", "Attachment client.req to link.caller;",
                "Group g = {\n        Members { Sys.client, server };",
                "Representation inner = {\n            System inner = {",
                "Bindings {\n                core.entry to req;")) {
            assertTrue(text.contains(part), part + " in\n" + text);
        }
    }

    @Test
    void anElementAloneParsesAsWhatItIsAndItsPartsGetTheirRegions() throws Exception {
        AcmeModel model = model();
        IAcmeComponent server = model.getSystem("Sys").getComponent("server");
        ArmaniExportVisitor.ExportData data = new ArmaniExportVisitor.ExportData();
        String text = write(v -> server.visit(v, data));
        parser("{" + text + "}").AcmeSystemBody();

        AcmeRegion region = data.getRegionManager().getRegion(server.getPort("req"));
        String[] lines = text.split("\n");
        assertEquals("Port req : ReqT = {", lines[region.getBeginLine()].substring(region.getBeginColumn()));
        assertEquals("    };", lines[region.getEndLine()].substring(0, region.getEndColumn() + 1));

        IAcmeComponentType type = (IAcmeComponentType) model.getFamily("Shop").getType("ServerT");
        ArmaniParser parser = parser("{" + write(v -> type.visit(v, null)) + "}");
        parser.AcmeFamilyBody();
        parser.ReInit(new StringReader(write(v -> type.getPrototype().getDesignRule("busy").visit(v, null))));
        parser.DesignRule();
        IAcmeElement analysis = model.getFamily("Shop").getDesignAnalyses().iterator().next();
        parser.ReInit(new StringReader(write(v -> analysis.visit(v, null))));
        parser.AcmeDesignAnalysisDeclaration();
        assertEquals(List.of(), parser.getParseErrors());
    }

    @Test
    void aLineBreakFollowsSuchThatUnlessTheFormatterSaysNo() throws Exception {
        ArmaniExportVisitor.ExportData oneLine = new ArmaniExportVisitor.ExportData();
        oneLine.setFormatter(new DefaultArmaniFormatter() {
            @Override
            public boolean newLineAfterSuchThat() {
                return false;
            }
        });
        String flat = write(v -> ALL_KINDS.visit(v, oneLine));
        String broken = write(v -> ALL_KINDS.visit(v, null));

        assertEquals("forall p : ReqT in self.ports | exists unique q in {select r : ReqT in self.ports | !(r == p)} | "
                + "size({collect r.calls : int in self.ports | true}) >= -1 and {1, \"a\\\"b\"} != {2.5}", flat);
        assertTrue(broken.startsWith("forall p : ReqT in self.ports |\n    exists unique q in "
                + "{select r : ReqT in self.ports |\n        !(r == p)} |\n        size("), broken);
        assertEquals(flat, broken.replaceAll("\n +", " "));
        ArmaniParser parser = parser(broken + ";");
        parser.TerminatedDesignRuleExpression();
        assertEquals(List.of(), parser.getParseErrors());
    }

    @Test
    void theMessageOfBundledErrorsHoldsEachError() throws Exception {
        ArmaniParser parser = parser("invariant self.x > ;");
        parser.DesignRule();

        BundledErrorException e = new BundledErrorException("rule did not parse.", parser.getParseErrors());

        assertEquals("rule did not parse.\nline 1, column 20: " + e.getErrors().get(0).getMessageText(),
                e.getMessage());
    }
}
