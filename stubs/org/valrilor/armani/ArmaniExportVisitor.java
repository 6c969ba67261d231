/* Stand-in for part of the Acme library (org.valrilor): writes models, elements and expressions as Armani text */
package org.valrilor.armani;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.valrilor.acme.ModelHelper;
import org.valrilor.acme.adagio.io.IArmaniFormatter;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.resource.AcmeRegion;
import org.valrilor.acme.core.resource.RegionManager;
import org.valrilor.acme.core.type.IAcmeUnspecifiedType;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementTypeRef;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGenericElementInstance;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;
import org.valrilor.acme.model.util.UMFamily;
import org.valrilor.acme.rule.IAcmeDesignAnalysis;
import org.valrilor.acme.rule.node.BinaryExpressionNode;
import org.valrilor.acme.rule.node.BooleanLiteralNode;
import org.valrilor.acme.rule.node.DesignAnalysisCallNode;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.acme.rule.node.NoOpGroupingNode;
import org.valrilor.acme.rule.node.NumericLiteralNode;
import org.valrilor.acme.rule.node.PathExpression;
import org.valrilor.acme.rule.node.QuantifiedExpressionNode;
import org.valrilor.acme.rule.node.RecordLiteral;
import org.valrilor.acme.rule.node.ReferenceNode;
import org.valrilor.acme.rule.node.SequenceLiteral;
import org.valrilor.acme.rule.node.SetConstructionCollectNode;
import org.valrilor.acme.rule.node.SetConstructionSelectNode;
import org.valrilor.acme.rule.node.SetLiteralNode;
import org.valrilor.acme.rule.node.SetReferenceNode;
import org.valrilor.acme.rule.node.StringLiteralNode;
import org.valrilor.acme.rule.node.TypeReferenceNode;
import org.valrilor.acme.rule.node.UnaryExpressionNode;
import org.valrilor.acme.rule.node.VariableSet;
import org.valrilor.acme.rule.node.VariableSetNode;

/**
 * Writes what it visits as Armani text that the Armani parser reads back: a whole model (through
 * {@code AcmeModel.visit}, each family and system starting a line), a single element, type,
 * property, design rule or design analysis, or a design-rule expression ({@link #visitExpression}).
 * Instances are written with all they hold, including what they got from their types; a property
 * whose type is inherited is written without its type. The visit data is an {@link ExportData}, or
 * null for the defaults. Call {@link #flushAndClose()} before reading the output.
 */
public class ArmaniExportVisitor implements IAcmeElementVisitor {
    /**
     * The region manager that gets the region of the text written for each element, and the layout.
     */
    public static class ExportData {
        private RegionManager regionManager = new RegionManager();
        private IArmaniFormatter formatter = new DefaultArmaniFormatter();

        public RegionManager getRegionManager() {
            return regionManager;
        }

        public void setRegionManager(RegionManager regionManager) {
            this.regionManager = regionManager;
        }

        public IArmaniFormatter getFormatter() {
            return formatter;
        }

        public void setFormatter(IArmaniFormatter formatter) {
            this.formatter = formatter;
        }
    }

    private final ExportData defaults = new ExportData();
    /** where the elements being written start: line and column */
    private final Deque<int[]> starts = new ArrayDeque<>();
    private PrintStream out;
    private int line;
    private int column;
    private int depth;

    public ArmaniExportVisitor(OutputStream out) {
        setOutputStream(out);
    }

    /**
     * Writes from now on to another stream, starting at its first line.
     */
    public void setOutputStream(OutputStream out) {
        this.out = new PrintStream(out);
        starts.clear();
        line = 0;
        column = 0;
        depth = 0;
    }

    public void flushAndClose() {
        out.close();
    }

    // positions and layout

    private ExportData exportData(Object data) {
        return data instanceof ExportData ? (ExportData) data : defaults;
    }

    private void print(String text) {
        out.print(text);
        int lastBreak = text.lastIndexOf('\n');
        line += text.chars().filter(c -> c == '\n').count();
        column = lastBreak < 0 ? column + text.length() : text.length() - lastBreak - 1;
    }

    private void newLine(Object data) {
        print("\n" + exportData(data).getFormatter().indentation().repeat(depth));
    }

    @Override
    public void preVisit(IAcmeElement element, Object data) {
        if (starts.isEmpty() && column > 0) {
            print("\n");
        }
        starts.push(new int[] { line, column });
    }

    @Override
    public void postVisit(IAcmeElement element, Object data) {
        int[] start = starts.pop();
        exportData(data).getRegionManager().addRegion(element, new AcmeRegion(start[0], start[1], line, column - 1));
    }

    /**
     * Writes each element on a line of its own.
     */
    private void items(Collection<? extends IAcmeElement> elements, Object data) throws AcmeVisitorException {
        for (IAcmeElement element : elements) {
            newLine(data);
            element.visit(this, data);
        }
    }

    private void open() {
        print("{");
        depth++;
    }

    private void close(Object data) {
        depth--;
        newLine(data);
        print("};");
    }

    private static String list(String prefix, Collection<String> names) {
        return names.isEmpty() ? "" : prefix + String.join(", ", names);
    }

    private static List<String> names(Collection<IAcmeElementTypeRef> types) {
        return types.stream().map(IAcmeElementTypeRef::getReferencedName).collect(Collectors.toList());
    }

    /**
     * @return "Component" for a component or component type, and so on
     */
    private static String keyword(IAcmeElement element) {
        String kind = element.getCategory().name().substring("ACME_".length()).replace("_TYPE", "");
        return kind.charAt(0) + kind.substring(1).toLowerCase();
    }

    // families and types

    @Override
    public Object visitIAcmeFamily(IAcmeFamily family, Object data) throws AcmeVisitorException {
        UMFamily umFamily = (UMFamily) family;
        print("Family " + family.getName() + list(" extends ", umFamily.getSuperFamilyNames()) + " = ");
        open();
        items(umFamily.getPropertyTypes(), data);
        items(umFamily.getChildren(), data);
        items(umFamily.getPrototype().getProperties(), data);
        items(umFamily.getPrototype().getDesignRules(), data);
        items(umFamily.getDesignAnalyses(), data);
        close(data);
        return null;
    }

    @Override
    public Object visitIAcmeElementType(IAcmeElementType<?, ?> type, Object data) throws AcmeVisitorException {
        print(keyword(type) + " Type " + type.getName() + list(" extends ", names(type.getSuperTypes())) + " = ");
        body(type.getPrototype(), data);
        return null;
    }

    @Override
    public Object visitIAcmePropertyType(IAcmePropertyType type, Object data) {
        IAcmeType structure = type.getTypeStructure();
        print("Property Type " + type.getName() + (structure == null ? "" : " = " + structure.getName()) + ";");
        return null;
    }

    // element instances

    @Override
    public Object visitIAcmeSystem(IAcmeSystem system, Object data) throws AcmeVisitorException {
        return instance(system, data);
    }

    @Override
    public Object visitIAcmeComponent(IAcmeComponent component, Object data) throws AcmeVisitorException {
        return instance(component, data);
    }

    @Override
    public Object visitIAcmeConnector(IAcmeConnector connector, Object data) throws AcmeVisitorException {
        return instance(connector, data);
    }

    @Override
    public Object visitIAcmePort(IAcmePort port, Object data) throws AcmeVisitorException {
        return instance(port, data);
    }

    @Override
    public Object visitIAcmeRole(IAcmeRole role, Object data) throws AcmeVisitorException {
        return instance(role, data);
    }

    @Override
    public Object visitIAcmeGroup(IAcmeGroup group, Object data) throws AcmeVisitorException {
        return instance(group, data);
    }

    /**
     * Writes e.g. "Component c : T = new U extended with { ... };".
     */
    private Object instance(IAcmeElementInstance<?, ?> element, Object data) throws AcmeVisitorException {
        String instantiated = list("new ", names(element.getInstantiatedTypes()));
        print(keyword(element) + " " + element.getName() + list(" : ", names(element.getDeclaredTypes())) + " = "
                + (instantiated.isEmpty() ? "" : instantiated + " extended with "));
        body(element, data);
        return null;
    }

    /**
     * Writes the block of an instance or of a type's prototype: child elements (generic elements
     * have no Armani form), group members, attachments, properties, rules, representations.
     */
    private void body(IAcmeElementInstance<?, ?> element, Object data) throws AcmeVisitorException {
        open();
        items(element.getChildren().stream().filter(c -> !(c instanceof IAcmeGenericElementInstance))
                .map(c -> (IAcmeElement) c).collect(Collectors.toList()), data);
        if (element instanceof IAcmeGroup) {
            newLine(data);
            print("Members { " + ((IAcmeGroup) element).getMembers().stream().map(IAcmeReference::getReferencedName)
                    .collect(Collectors.joining(", ")) + " };");
        }
        if (element instanceof IAcmeSystem) {
            items(((IAcmeSystem) element).getAttachments(), data);
        }
        items(element.getProperties(), data);
        items(element.getDesignRules(), data);
        items(element.getRepresentations(), data);
        close(data);
    }

    @Override
    public Object visitIAcmeAttachment(IAcmeAttachment attachment, Object data) {
        print("Attachment " + attachment.getPort().getParent().getName() + "." + attachment.getPort().getName() + " to "
                + attachment.getRole().getParent().getName() + "." + attachment.getRole().getName() + ";");
        return null;
    }

    @Override
    public Object visitIAcmeRepresentation(IAcmeRepresentation representation, Object data)
            throws AcmeVisitorException {
        print("Representation " + (representation.getName() == null ? "" : representation.getName() + " = "));
        open();
        newLine(data);
        representation.visitChildren(this, data);
        newLine(data);
        print("Bindings ");
        open();
        for (IAcmeRepresentationBinding binding : representation.getBindings()) {
            newLine(data);
            print(binding.getInnerReference().getReferencedName() + " to "
                    + binding.getOuterReference().getReferencedName() + ";");
        }
        close(data);
        close(data);
        return null;
    }

    // properties, rules, analyses

    @Override
    public Object visitIAcmeProperty(IAcmeProperty property, Object data) {
        String meta = property.getProperties().stream().map(p -> declaration(p) + ";").collect(Collectors.joining(" "));
        print("Property " + declaration(property) + (meta.isEmpty() ? "" : " << " + meta + " >>") + ";");
        return null;
    }

    /**
     * @return "name : type = value", the type left out when inherited or unspecified
     */
    private static String declaration(IAcmeProperty property) {
        IAcmeType type = property.getType();
        return property.getName()
                + (type == null || type instanceof IAcmeUnspecifiedType || property.isTypeInherited() ? ""
                        : " : " + type.getName())
                + (property.getValue() == null ? "" : " = " + property.getValue());
    }

    @Override
    public Object visitIAcmeDesignRule(IAcmeDesignRule rule, Object data) {
        print((rule.getName() == null ? "" : "rule " + rule.getName() + " = ")
                + rule.getDesignRuleType().name().toLowerCase() + " ");
        expression(rule.getDesignRuleExpression(), data);
        print(";");
        return null;
    }

    @Override
    public Object visitIAcmeDesignAnalysisDeclaration(IAcmeDesignAnalysisDeclaration declaration, Object data) {
        IAcmeDesignAnalysis analysis = declaration.getDesignAnalysis();
        print("analysis " + declaration.getName() + analysis.getFormalParameters().entrySet().stream()
                .map(p -> p.getKey() + " : " + p.getValue()).collect(Collectors.joining(", ", "(", ")"))
                + " : " + analysis.getResultType() + " = ");
        expression(analysis.getExpression(), data);
        print(";");
        return null;
    }

    // expressions

    /**
     * Writes a design-rule expression, in parentheses only where a NoOpGroupingNode stands.
     */
    public Object visitExpression(IExpressionNode node, Object data) {
        expression(node, data);
        return null;
    }

    private void expression(IExpressionNode node, Object data) {
        if (node instanceof BinaryExpressionNode) {
            BinaryExpressionNode binary = (BinaryExpressionNode) node;
            expression(binary.getFirstChild(), data);
            print(" " + binary.getOperator().toPrettyString() + " ");
            expression(binary.getSecondChild(), data);
        } else if (node instanceof UnaryExpressionNode) {
            print(((UnaryExpressionNode) node).getOperator().toPrettyString());
            expression(((UnaryExpressionNode) node).getChild(), data);
        } else if (node instanceof NoOpGroupingNode) {
            print("(");
            expression(((NoOpGroupingNode) node).getChild(), data);
            print(")");
        } else if (node instanceof NumericLiteralNode) {
            NumericLiteralNode number = (NumericLiteralNode) node;
            print(number.isFloat() ? Float.toString(number.evaluateAsFloat())
                    : number.isDouble() ? Double.toString(number.evaluateAsDouble())
                    : Integer.toString(number.evaluateAsInt()));
        } else if (node instanceof StringLiteralNode) {
            print(ModelHelper.massageForExport(((StringLiteralNode) node).evaluateAsString()));
        } else if (node instanceof BooleanLiteralNode) {
            print(Boolean.toString(((BooleanLiteralNode) node).getValue()));
        } else if (node instanceof ReferenceNode) {
            print(((ReferenceNode) node).getReference().asQualifiedReference());
        } else if (node instanceof SetReferenceNode) {
            SetReferenceNode set = (SetReferenceNode) node;
            print(String.join(".", set.getReference()) + "." + set.getSetReferenceType());
        } else if (node instanceof DesignAnalysisCallNode) {
            print(((DesignAnalysisCallNode) node).getQualifiedName() + "(");
            expressions(((DesignAnalysisCallNode) node).getParams(), data);
            print(")");
        } else if (node instanceof SetLiteralNode) {
            print("{");
            expressions(((SetLiteralNode) node).getValues(), data);
            print("}");
        } else if (node instanceof QuantifiedExpressionNode) {
            QuantifiedExpressionNode quantified = (QuantifiedExpressionNode) node;
            print(quantified.getOperator().toPrettyString() + " ");
            expressions(quantified.getVariableSets(), data);
            suchThat(quantified.getExpression(), data);
        } else if (node instanceof VariableSetNode) {
            VariableSetNode variables = (VariableSetNode) node;
            domain((variables instanceof VariableSet && ((VariableSet) variables).isDistinct() ? "distinct " : "")
                    + String.join(", ", variables.getNamedVariables()), variables.getTypeReference(),
                    variables.getSetExpression(), data);
        } else if (node instanceof SequenceLiteral) {
            print("<");
            expressions(((SequenceLiteral) node).getValues(), data);
            print(">");
        } else if (node instanceof RecordLiteral) {
            RecordLiteral record = (RecordLiteral) node;
            print("[");
            for (Map.Entry<String, IExpressionNode> field : record.getValues().entrySet()) {
                TypeReferenceNode type = record.getTypes().get(field.getKey());
                print(field.getKey() + (type == null ? "" : " : " + type.getReference().asQualifiedReference()) + " = ");
                expression(field.getValue(), data);
                print("; ");
            }
            print("]");
        } else if (node instanceof PathExpression) {
            PathExpression path = (PathExpression) node;
            expression(path.getStart(), data);
            for (int i = 0; i < path.getMembers().size(); i++) {
                TypeReferenceNode type = path.getTypes().get(i);
                print(".." + path.getMembers().get(i) + (type == null ? "" : " : " + type.getReference().asQualifiedReference()));
            }
        } else if (node instanceof SetConstructionSelectNode) {
            SetConstructionSelectNode select = (SetConstructionSelectNode) node;
            print("{" + select.getSetConstructionType().toPrettyString() + " ");
            domain(select.getLabel(), select.getLabelType(), select.getSourceSetNode(), data);
            suchThat(select.getPredicateExpression(), data);
            print("}");
        } else if (node instanceof SetConstructionCollectNode) {
            SetConstructionCollectNode collect = (SetConstructionCollectNode) node;
            print("{" + collect.getSetConstructionType().toPrettyString() + " ");
            expression(collect.getSubstructureLabel(), data);
            domain("", collect.getLabelType(), collect.getSourceSetNode(), data);
            suchThat(collect.getPredicateExpression(), data);
            print("}");
        } else if (node instanceof TypeReferenceNode) {
            print(((TypeReferenceNode) node).getReference().asQualifiedReference());
        } else {
            throw new IllegalArgumentException("No Armani text for the expression " + node);
        }
    }

    private void expressions(List<? extends IExpressionNode> nodes, Object data) {
        for (int i = 0; i < nodes.size(); i++) {
            print(i == 0 ? "" : ", ");
            expression(nodes.get(i), data);
        }
    }

    /**
     * Writes "x : T in set".
     */
    private void domain(String variables, TypeReferenceNode type, IExpressionNode set, Object data) {
        print(variables + (type == null ? "" : " : " + type.getReference().asQualifiedReference()) + " in ");
        expression(set, data);
    }

    /**
     * Writes "| condition", on the next line one level deeper if the formatter says so.
     */
    private void suchThat(IExpressionNode condition, Object data) {
        print(" |");
        depth++;
        if (exportData(data).getFormatter().newLineAfterSuchThat()) {
            newLine(data);
        } else {
            print(" ");
        }
        expression(condition, data);
        depth--;
    }
}
