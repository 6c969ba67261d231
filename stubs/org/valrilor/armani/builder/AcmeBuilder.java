/* Stand-in for part of the Acme library (org.valrilor): builds parsed Armani text into a model through the model's commands */
package org.valrilor.armani.builder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.valrilor.acme.AcmeHelper;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.core.globals.ExpressionOperator;
import org.valrilor.acme.core.resource.RegionManager;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeDesignRule.DesignRuleType;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGenericElementType;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.util.UMFamily;
import org.valrilor.acme.model.util.core.UMRecordField;
import org.valrilor.acme.model.util.core.UMRecordValue;
import org.valrilor.acme.rule.node.BinaryExpression;
import org.valrilor.acme.rule.node.BooleanLiteral;
import org.valrilor.acme.rule.node.DesignAnalysisCall;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.acme.rule.node.NoOpGrouping;
import org.valrilor.acme.rule.node.NumericLiteral;
import org.valrilor.acme.rule.node.PathExpression;
import org.valrilor.acme.rule.node.QuantifiedExpression;
import org.valrilor.acme.rule.node.RecordLiteral;
import org.valrilor.acme.rule.node.Reference;
import org.valrilor.acme.rule.node.SequenceLiteral;
import org.valrilor.acme.rule.node.SetConstructionCollect;
import org.valrilor.acme.rule.node.SetConstructionSelect;
import org.valrilor.acme.rule.node.SetLiteral;
import org.valrilor.acme.rule.node.SetReference;
import org.valrilor.acme.rule.node.StringLiteral;
import org.valrilor.acme.rule.node.TypeReference;
import org.valrilor.acme.rule.node.TypeReferenceNode;
import org.valrilor.acme.rule.node.UnaryExpression;
import org.valrilor.acme.rule.node.VariableSet;
import org.valrilor.acme.rule.node.VariableSetNode;
import org.valrilor.armani.parser.ASTDesignRule;
import org.valrilor.armani.parser.ArmaniParserDefaultVisitor;
import org.valrilor.armani.parser.ArmaniParserTreeConstants;
import org.valrilor.armani.parser.SimpleNode;
import org.valrilor.armani.visitor.ArmaniParserVisitorException;
import org.valrilor.basicmodel.core.AcmeAliasType;
import org.valrilor.basicmodel.core.AcmeBooleanValue;
import org.valrilor.basicmodel.core.AcmeEnumType;
import org.valrilor.basicmodel.core.AcmeEnumValue;
import org.valrilor.basicmodel.core.AcmeFloatingPointValue;
import org.valrilor.basicmodel.core.AcmeIntValue;
import org.valrilor.basicmodel.core.AcmeRecordType;
import org.valrilor.basicmodel.core.AcmeSequenceType;
import org.valrilor.basicmodel.core.AcmeSequenceValue;
import org.valrilor.basicmodel.core.AcmeSetType;
import org.valrilor.basicmodel.core.AcmeSetValue;
import org.valrilor.basicmodel.core.AcmeStringValue;
import org.valrilor.basicmodel.element.AcmeDesignAnalysisDeclaration;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * Builds an Armani parse tree (its shape is described in Armani.jjt) through the command factory
 * of the model it builds into. What a node builds depends on the data it is visited with:
 * <ul>
 * <li>a compilation unit, with an {@link AcmeModel}: the imports become model references, the
 * families are built, then the systems;</li>
 * <li>a family body, with a family: the element types (port and role types first, so that the
 * ports and roles other types declare get their types' structure) and property types, the design
 * analyses, and the properties and rules of the family's prototype;</li>
 * <li>an element body, with an element instance (a type's prototype, an instance or a holder):
 * the declarations of the body, attachments last. A port, role, property or rule that the element
 * already has from its types is updated instead of made anew;</li>
 * <li>a property value declaration: the value, which is also added to a list given as data;</li>
 * <li>a design analysis, with an {@link AcmeDesignAnalysisDeclaration}: its expression, the declaration filled in
 * place (with a family: a new design analysis of the family);</li>
 * <li>an expression: the {@link IExpressionNode} it stands for.</li>
 * </ul>
 * With feedback stores set, the region of each built object is recorded, and a declaration that
 * cannot be built is left out with an {@link AcmeError} whose source is its parse node; without
 * them, such a declaration ends the build with an {@link ArmaniParserVisitorException}.
 */
public class AcmeBuilder extends ArmaniParserDefaultVisitor implements ArmaniParserTreeConstants {
    /** The operators by their text; "-" gives MINUS, the negative sign is built apart. */
    private static final Map<String, ExpressionOperator> OPERATORS = new HashMap<>();
    private static final Set<Integer> TYPE_REFS = Set.of(JJTACMEFAMILYREF, JJTACMECOMPONENTTYPEREF,
            JJTACMECONNECTORTYPEREF, JJTACMEPORTTYPEREF, JJTACMEROLETYPEREF, JJTACMEGROUPTYPEREF, JJTACMEVIEWTYPEREF,
            JJTACMEELEMENTTYPEREF);
    private static final Set<Integer> INSTANTIATED_TYPE_REFS = Set.of(JJTACMEFAMILYINSTANTIATIONREF,
            JJTACMECOMPONENTINSTANTIATEDTYPEREF, JJTACMECONNECTORINSTANTIATEDTYPEREF, JJTACMEPORTINSTANTIATEDTYPEREF,
            JJTACMEROLEINSTANTIATEDTYPEREF, JJTACMEGROUPINSTANTIATEDTYPEREF, JJTACMEVIEWINSTANTIATEDTYPEREF);
    private static final Set<Integer> BODIES = Set.of(JJTACMEFAMILYBODY, JJTACMESYSTEMBODY, JJTACMECOMPONENTBODY,
            JJTACMECONNECTORBODY, JJTACMEPORTBODY, JJTACMEROLEBODY, JJTACMEGROUPBODY, JJTACMEVIEWBODY,
            JJTACMEGENERICELEMENTBODY);

    static {
        for (ExpressionOperator operator : ExpressionOperator.values()) {
            OPERATORS.putIfAbsent(operator.toPrettyString(), operator);
        }
    }

    private RegionManager regions;
    private List<AcmeError> errors;

    /**
     * Records from now on the region of each built object in regions, and the declarations that
     * cannot be built in errors.
     */
    public void setFeedbackStores(RegionManager regions, List<AcmeError> errors) {
        this.regions = regions;
        this.errors = errors;
    }

    public void removeFeedbackStores() {
        regions = null;
        errors = null;
    }

    @Override
    public Object defaultVisit(SimpleNode node, Object data) throws ArmaniParserVisitorException {
        return declare(node, data);
    }

    /**
     * Builds a node, records the region of what it built, and reports a declaration that cannot
     * be built.
     *
     * @return what was built, or null
     */
    private Object declare(SimpleNode node, Object data) throws ArmaniParserVisitorException {
        try {
            return record(build(node, data), node);
        } catch (AcmeException | IllegalArgumentException | IllegalStateException e) {
            String message = "line " + (node.getBeginLine() + 1) + ": " + e.getMessage();
            if (errors == null) {
                throw new ArmaniParserVisitorException(message, e);
            }
            errors.add(new AcmeError(node, message));
            return null;
        }
    }

    private <T> T record(T built, SimpleNode node) {
        if (regions != null && built != null) {
            regions.addRegion(built, node);
        }
        return built;
    }

    @SuppressWarnings("unchecked")
    private Object build(SimpleNode n, Object data) throws AcmeException, ArmaniParserVisitorException {
        IAcmeCommandFactory f = data instanceof AcmeModel ? ((AcmeModel) data).getCommandFactory()
                : data instanceof IAcmeElement ? ((IAcmeElement) data).getCommandFactory() : null;
        switch (n.getId()) {
            case JJTACMECOMPUNIT:
            case JJTACMEFAMILYBODY:
            case JJTACMESYSTEMBODY:
            case JJTACMECOMPONENTBODY:
            case JJTACMECONNECTORBODY:
            case JJTACMEPORTBODY:
            case JJTACMEROLEBODY:
            case JJTACMEGROUPBODY:
            case JJTACMEGENERICELEMENTBODY:
                List<SimpleNode> children = children(n);
                children.sort(Comparator.comparingInt(AcmeBuilder::rank));
                for (SimpleNode child : children) {
                    boolean ofPrototype = data instanceof UMFamily
                            && (child.getId() == JJTACMEPROPERTYDECLARATION || child.getId() == JJTDESIGNRULE);
                    declare(child, ofPrototype ? ((UMFamily) data).getPrototype() : data);
                }
                return data;
            case JJTACMEIMPORTDECLARATION:
                SimpleNode file = child(n, 0);
                return f.modelReferenceCreateCommand(
                        file.getId() == JJTSTRINGLITERAL ? unquote(file.getStringValue()) : file.getStringValue()).execute();
            case JJTACMEFAMILYDECLARATION:
                IAcmeFamily family = f.familyCreateCommand(n.getStringValue()).execute();
                for (String superFamily : names(n, TYPE_REFS)) {
                    f.familyAddSuperFamilyCommand(family, superFamily).execute();
                }
                return fill(n, family);
            case JJTACMESYSTEMDECLARATION:
                return fill(n, f.systemCreateCommand(n.getStringValue(), names(n, TYPE_REFS),
                        names(n, INSTANTIATED_TYPE_REFS)).execute());
            case JJTACMECOMPONENTTYPEDECLARATION:
            case JJTACMECONNECTORTYPEDECLARATION:
            case JJTACMEPORTTYPEDECLARATION:
            case JJTACMEROLETYPEDECLARATION:
            case JJTACMEGROUPTYPEDECLARATION:
            case JJTACMEGENERICELEMENTTYPEDECLARATION:
                return type(n, (IAcmeFamily) data, f);
            case JJTACMEPROPERTYTYPEDECLARATION:
                return f.propertyTypeCreateCommand((IAcmeFamily) data, n.getStringValue(),
                        n.jjtGetNumChildren() == 0 ? null : propertyType(child(n, 0))).execute();
            case JJTACMECOMPONENTDECLARATION:
            case JJTACMECONNECTORDECLARATION:
            case JJTACMEPORTDECLARATION:
            case JJTACMEROLEDECLARATION:
            case JJTACMEGROUPDECLARATION:
                return instance(n, (IAcmeElementInstance<?, ?>) data, f);
            case JJTACMEPROPERTYDECLARATION:
            case JJTACMEPROPERTYBLOCKENTRY:
                return property(n, (IAcmePropertyBearer) data, f);
            case JJTACMEPROPERTYVALUEDECLARATION:
                IAcmePropertyValue value = value(n);
                if (data instanceof List) {
                    ((List<Object>) data).add(value);
                }
                return value;
            case JJTDESIGNRULE:
                return rule((ASTDesignRule) n, (IAcmeElementInstance<?, ?>) data, f);
            case JJTACMEDESIGNANALYSISDECLARATION:
                return analysis(n, data, f);
            case JJTACMEATTACHMENTDECLARATION:
                return f.attachmentCreateCommand((IAcmeSystem) data, child(n, 0).getStringValue(),
                        child(n, 1).getStringValue()).execute();
            case JJTACMEMEMBERSBLOCK:
                for (SimpleNode member : children(n)) {
                    f.memberAddCommand((IAcmeGroup) data, member.getStringValue()).execute();
                }
                return data;
            case JJTACMEREPRESENTATIONDECLARATION:
                return representation(n, (IAcmeElementInstance<?, ?>) data, f);
            case JJTACMEDESIGNDECLARATION:
                throw new AcmeException("A design analysis outside a family is not part of this model");
            case JJTACMEVIEWDECLARATION:
            case JJTACMEVIEWTYPEDECLARATION:
                throw new AcmeException("Views are not part of this model");
            default:
                return expression(n);
        }
    }

    /**
     * Declarations that others use come before them: port and role types before the types whose
     * ports and roles they type, systems after the families, attachments after the elements.
     */
    private static int rank(SimpleNode n) {
        int id = n.getId();
        return id == JJTACMEPORTTYPEDECLARATION || id == JJTACMEROLETYPEDECLARATION ? 0
                : id == JJTACMESYSTEMDECLARATION || id == JJTACMEATTACHMENTDECLARATION ? 2 : 1;
    }

    /**
     * Builds the body of a declaration, if it has one, into the element (for a type: its
     * prototype).
     */
    private <T> T fill(SimpleNode declaration, T element) throws ArmaniParserVisitorException {
        SimpleNode last = declaration.jjtGetNumChildren() == 0 ? null : child(declaration, -1);
        if (last != null && BODIES.contains(last.getId())) {
            declare(last, element instanceof IAcmeElementType ? ((IAcmeElementType<?, ?>) element).getPrototype()
                    : element);
        }
        return element;
    }

    private IAcmeElementType<?, ?> type(SimpleNode n, IAcmeFamily family, IAcmeCommandFactory f)
            throws AcmeException, ArmaniParserVisitorException {
        String name = n.getStringValue();
        IAcmeElementType<?, ?> type = n.getId() == JJTACMECOMPONENTTYPEDECLARATION
                ? f.componentTypeCreateCommand(family, name).execute()
                : n.getId() == JJTACMECONNECTORTYPEDECLARATION ? f.connectorTypeCreateCommand(family, name).execute()
                : n.getId() == JJTACMEPORTTYPEDECLARATION ? f.portTypeCreateCommand(family, name).execute()
                : n.getId() == JJTACMEROLETYPEDECLARATION ? f.roleTypeCreateCommand(family, name).execute()
                : n.getId() == JJTACMEGROUPTYPEDECLARATION ? f.groupTypeCreateCommand(family, name).execute()
                : f.genericElementTypeCreateCommand(family, name).execute();
        for (String superType : names(n, TYPE_REFS)) {
            (type instanceof IAcmeComponentType ? f.componentTypeSuperTypeAddCommand((IAcmeComponentType) type, superType)
                    : type instanceof IAcmeConnectorType
                            ? f.connectorTypeSuperTypeAddCommand((IAcmeConnectorType) type, superType)
                    : type instanceof IAcmePortType ? f.portTypeSuperTypeAddCommand((IAcmePortType) type, superType)
                    : type instanceof IAcmeRoleType ? f.roleTypeSuperTypeAddCommand((IAcmeRoleType) type, superType)
                    : type instanceof IAcmeGroupType ? f.groupTypeSuperTypeAddCommand((IAcmeGroupType) type, superType)
                    : f.genericElementTypeSuperTypeAddCommand((IAcmeGenericElementType) type, superType)).execute();
        }
        return fill(n, type);
    }

    /**
     * Creates an element instance in its parent, or, for a port or role the parent already has,
     * adds the types to that one.
     */
    private IAcmeElementInstance<?, ?> instance(SimpleNode n, IAcmeElementInstance<?, ?> parent,
            IAcmeCommandFactory f) throws AcmeException, ArmaniParserVisitorException {
        String name = n.getStringValue();
        List<String> declared = names(n, TYPE_REFS);
        List<String> instantiated = names(n, INSTANTIATED_TYPE_REFS);
        int id = n.getId();
        IAcmeElementInstance<?, ?> element = id == JJTACMEPORTDECLARATION ? ((IAcmeComponent) parent).getPort(name)
                : id == JJTACMEROLEDECLARATION ? ((IAcmeConnector) parent).getRole(name) : null;
        if (element instanceof IAcmePort) {
            for (String type : declared) {
                f.portDeclaredTypeAddCommand((IAcmePort) element, type).execute();
            }
            for (String type : instantiated) {
                f.portInstantiatedTypeAddCommand((IAcmePort) element, type).execute();
            }
        } else if (element instanceof IAcmeRole) {
            for (String type : declared) {
                f.roleDeclaredTypeAddCommand((IAcmeRole) element, type).execute();
            }
            for (String type : instantiated) {
                f.roleInstantiatedTypeAddCommand((IAcmeRole) element, type).execute();
            }
        } else {
            element = id == JJTACMEPORTDECLARATION
                    ? f.portCreateCommand((IAcmeComponent) parent, name, declared, instantiated).execute()
                    : id == JJTACMEROLEDECLARATION
                            ? f.roleCreateCommand((IAcmeConnector) parent, name, declared, instantiated).execute()
                    : id == JJTACMECOMPONENTDECLARATION
                            ? f.componentCreateCommand((IAcmeSystem) parent, name, declared, instantiated).execute()
                    : id == JJTACMECONNECTORDECLARATION
                            ? f.connectorCreateCommand((IAcmeSystem) parent, name, declared, instantiated).execute()
                    : f.groupCreateCommand((IAcmeSystem) parent, name, declared, instantiated).execute();
        }
        return fill(n, element);
    }

    /**
     * Creates a property (or a meta-property, for an entry of a property block), or sets the type
     * and value of the one the bearer already has; then builds its property block. A type written
     * as a name is passed by name, so that the command looks it up in the families of the bearer.
     */
    private IAcmeProperty property(SimpleNode n, IAcmePropertyBearer bearer, IAcmeCommandFactory f)
            throws AcmeException, ArmaniParserVisitorException {
        IAcmeType type = null;
        IAcmePropertyValue value = null;
        SimpleNode block = null;
        for (SimpleNode child : children(n)) {
            if (child.getId() == JJTACMEPROPERTYTYPEREF) {
                type = propertyType(child);
            } else if (child.getId() == JJTACMEPROPERTYVALUEDECLARATION) {
                value = value(child);
            } else {
                block = child;
            }
        }
        IAcmeProperty property = bearer.getProperty(n.getStringValue());
        if (property == null) {
            property = (type instanceof AcmeAliasType
                    ? f.propertyCreateCommand(bearer, n.getStringValue(), type.getName(), value)
                    : f.propertyCreateCommand(bearer, n.getStringValue(), type, value)).execute();
        } else {
            if (type != null) {
                f.propertyTypeSetCommand(property, type).execute();
            }
            if (value != null) {
                f.propertyValueSetCommand(property, value).execute();
            }
        }
        if (block != null) {
            for (SimpleNode entry : children(block)) {
                declare(entry, property);
            }
        }
        return property;
    }

    /**
     * Adds the rule to the element, or replaces the expression of the element's rule of that
     * name. A property block of the rule is not kept: rules bear no properties in this model.
     */
    private IAcmeDesignRule rule(ASTDesignRule n, IAcmeElementInstance<?, ?> element, IAcmeCommandFactory f)
            throws AcmeException {
        DesignRuleType type = n.getFlag() == ASTDesignRule.INVARIANT ? DesignRuleType.INVARIANT
                : DesignRuleType.HEURISTIC;
        IExpressionNode expression = expression(child(n, 0));
        IAcmeDesignRule existing = n.getStringValue() == null ? null : element.getDesignRule(n.getStringValue());
        return existing != null ? f.designRuleExpressionSetCommand(existing, type, expression).execute()
                : f.designRuleCreateCommand(element, n.getStringValue(), type, expression).execute();
    }

    private Object analysis(SimpleNode n, Object data, IAcmeCommandFactory f) throws AcmeException {
        AcmeDesignAnalysisDeclaration declaration = data instanceof AcmeDesignAnalysisDeclaration
                ? (AcmeDesignAnalysisDeclaration) data
                : new AcmeDesignAnalysisDeclaration(((IAcmeElement) data).getContext(),
                        (AcmeModel) ((IAcmeElement) data).getContext().getModel());
        declaration.setName(n.getStringValue());
        for (SimpleNode child : children(n)) {
            if (child.getId() == JJTFORMALPARAM) {
                declaration.getFormalParameters().put(child.getStringValue(), typeName(child(child, 0)));
            } else if (child.getId() == JJTACMETYPEREF) {
                declaration.setResultType(typeName(child));
            } else if (child.getId() == JJTDESIGNRULEEXPRESSION) {
                declaration.setExpression(expression(child));
            }
        }
        return declaration == data ? declaration.getExpression()
                : f.designAnalysisCreateCommand((IAcmeFamily) data, n.getStringValue(), declaration).execute();
    }

    /**
     * A representation holds a system of its name (the system's name when it has none), with the
     * families of the system declaration.
     */
    private IAcmeRepresentation representation(SimpleNode n, IAcmeElementInstance<?, ?> parent,
            IAcmeCommandFactory f) throws AcmeException, ArmaniParserVisitorException {
        SimpleNode system = child(n, 0);
        IAcmeRepresentation representation = f.representationCreateCommand(parent,
                n.getStringValue() == null ? system.getStringValue() : n.getStringValue(), names(system, TYPE_REFS),
                names(system, INSTANTIATED_TYPE_REFS)).execute();
        fill(system, representation.getSystem());
        if (n.jjtGetNumChildren() > 1) {
            for (SimpleNode binding : children(child(n, 1))) {
                f.representationBindingCreateCommand(representation, child(binding, 1).getStringValue(),
                        child(binding, 0).getStringValue()).execute();
            }
        }
        return representation;
    }

    // property types and values

    private static IAcmeType propertyType(SimpleNode typeRef) {
        SimpleNode t = child(typeRef, 0);
        switch (t.getId()) {
            case JJTACMEPROPERTYTYPEINT:
                return DefaultAcmeModel.defaultIntType();
            case JJTACMEPROPERTYTYPEFLOAT:
                return DefaultAcmeModel.defaultFloatType();
            case JJTACMEPROPERTYTYPEDOUBLE:
                return DefaultAcmeModel.defaultDoubleType();
            case JJTACMEPROPERTYTYPESTRING:
                return DefaultAcmeModel.defaultStringType();
            case JJTACMEPROPERTYTYPEBOOLEAN:
                return DefaultAcmeModel.defaultBooleanType();
            case JJTACMEPROPERTYTYPEANY:
                return DefaultAcmeModel.defaultAnyType();
            case JJTACMEPROPERTYTYPEENUM:
                return new AcmeEnumType(children(t).stream().map(SimpleNode::getStringValue).collect(Collectors.toList()));
            case JJTACMEPROPERTYTYPESET:
                return new AcmeSetType(t.jjtGetNumChildren() == 0 ? null : propertyType(child(t, 0)));
            case JJTACMEPROPERTYTYPESEQUENCE:
                return new AcmeSequenceType(t.jjtGetNumChildren() == 0 ? null : propertyType(child(t, 0)));
            case JJTACMEPROPERTYTYPERECORD:
                return new AcmeRecordType(children(t).stream().map(field -> new UMRecordField(field.getStringValue(),
                        field.jjtGetNumChildren() == 0 ? null : propertyType(child(field, 0)), null))
                        .collect(Collectors.toList()));
            default:
                return new AcmeAliasType(t.getStringValue());
        }
    }

    /**
     * @return the name of a type of the expression language: its name as written, or that of the
     *         built-in type
     */
    private static String typeName(SimpleNode acmeTypeRef) {
        return acmeTypeRef.jjtGetNumChildren() == 0 ? acmeTypeRef.getStringValue()
                : propertyType(child(acmeTypeRef, 0)).getName();
    }

    /**
     * @return the value of a property value declaration or of a part of it; a bare or dotted name
     *         becomes an enumeration value
     */
    private static IAcmePropertyValue value(SimpleNode n) {
        switch (n.getId()) {
            case JJTACMEPROPERTYVALUEDECLARATION:
            case JJTACMEPROPERTYELEMENT:
            case JJTACMEPROPERTYCOMPOUNDELEMENT:
                return value(child(n, 0));
            case JJTACMEPROPERTYSET:
                return new AcmeSetValue(children(n).stream().map(AcmeBuilder::value).collect(Collectors.toList()));
            case JJTACMEPROPERTYSEQUENCE:
                return new AcmeSequenceValue(children(n).stream().map(AcmeBuilder::value).collect(Collectors.toList()));
            case JJTACMEPROPERTYRECORD:
                Map<String, UMRecordField> fields = new LinkedHashMap<>();
                for (SimpleNode entry : children(n)) {
                    fields.put(entry.getStringValue(), new UMRecordField(entry.getStringValue(),
                            entry.jjtGetNumChildren() > 1 ? propertyType(child(entry, 0)) : null, value(child(entry, -1))));
                }
                return new UMRecordValue(new LinkedHashMap<>(fields));
            case JJTLITERALCONSTANT:
                Object literal = literal(n.getStringValue());
                return literal instanceof Boolean ? new AcmeBooleanValue((Boolean) literal)
                        : literal instanceof Double ? new AcmeFloatingPointValue((Double) literal)
                        : new AcmeIntValue((Integer) literal);
            case JJTSTRINGLITERAL:
                return new AcmeStringValue(unquote(n.getStringValue()));
            default:
                return new AcmeEnumValue(n.getStringValue());
        }
    }

    /**
     * @return the Boolean, Integer or Double a literal constant stands for
     */
    private static Object literal(String text) {
        return text.equals("true") || text.equals("false") ? (Object) Boolean.valueOf(text)
                : text.matches(".*[.eE].*") ? (Object) Double.valueOf(text) : (Object) Integer.valueOf(text);
    }

    /**
     * @return the text of a string literal, without its quotes and with its escapes resolved
     */
    private static String unquote(String literal) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < literal.length() - 1; i++) {
            char c = literal.charAt(i);
            if (c == '\\') {
                c = literal.charAt(++i);
                c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
            }
            text.append(c);
        }
        return text.toString();
    }

    // expressions

    private IExpressionNode expression(SimpleNode n) {
        List<SimpleNode> parts = children(n);
        IExpressionNode e;
        switch (n.getId()) {
            case JJTDESIGNRULEEXPRESSION:
            case JJTTERMINATEDDESIGNRULEEXPRESSION:
            case JJTSETEXPRESSION:
            case JJTSEQUENCEEXPRESSION:
                return expression(parts.get(0));
            case JJTDRIFFEXPRESSION:
            case JJTDRIMPLIESEXPRESSION:
            case JJTDRANDEXPRESSION:
            case JJTDREQUALITYEXPRESSION:
            case JJTDRRELATIONALEXPRESSION:
            case JJTDRADDITIVEEXPRESSION:
            case JJTDRMULTIPLICATIVEEXPRESSION:
                e = new BinaryExpression(OPERATORS.get(n.getStringValue()), expression(parts.get(0)),
                        expression(parts.get(1)));
                break;
            case JJTDRNEGATEEXPRESSION:
                e = new UnaryExpression(ExpressionOperator.NOT, expression(parts.get(0)));
                break;
            case JJTDRNEGATIVEEXPRESSION:
                e = new UnaryExpression(ExpressionOperator.NEGATIVE, expression(parts.get(0)));
                break;
            case JJTPARENTHETICALEXPRESSION:
                e = new NoOpGrouping(expression(parts.get(0)));
                break;
            case JJTLITERALCONSTANT:
                Object literal = literal(n.getStringValue());
                e = literal instanceof Boolean ? new BooleanLiteral((Boolean) literal) : new NumericLiteral((Number) literal);
                break;
            case JJTSTRINGLITERAL:
                e = new StringLiteral(unquote(n.getStringValue()));
                break;
            case JJTREFERENCE:
                SimpleNode last = parts.get(parts.size() - 1);
                e = last.getId() == JJTACTUALPARAMS ? new DesignAnalysisCall(n.getStringValue(), expressions(last))
                        : new Reference(AcmeHelper.tokenizeName(n.getStringValue()));
                break;
            case JJTQUANTIFIEDEXPRESSION:
                List<VariableSetNode> sets = new ArrayList<>();
                for (SimpleNode set : parts.subList(0, parts.size() - 1)) {
                    sets.add((VariableSetNode) expression(set));
                }
                e = new QuantifiedExpression(OPERATORS.get(n.getStringValue()), sets,
                        expression(parts.get(parts.size() - 1)));
                break;
            case JJTVARIABLESETDECLARATION:
            case JJTDISTINCTVARIABLESETDECLARATION:
                List<String> variables = new ArrayList<>();
                TypeReferenceNode type = null;
                for (SimpleNode part : parts.subList(0, parts.size() - 1)) {
                    if (part.getId() == JJTIDENTIFIER) {
                        variables.add(part.getStringValue());
                    } else {
                        type = (TypeReferenceNode) expression(part);
                    }
                }
                e = new VariableSet(variables, type, expression(parts.get(parts.size() - 1)),
                        n.getId() == JJTDISTINCTVARIABLESETDECLARATION);
                break;
            case JJTSETLITERALNODE:
                e = new SetLiteral(expressions(n));
                break;
            case JJTSEQUENCELITERALNODE:
                e = new SequenceLiteral(expressions(n));
                break;
            case JJTSETCONSTRUCTOR:
                e = "select".equals(n.getStringValue())
                        ? new SetConstructionSelect((VariableSetNode) expression(parts.get(0)), expression(parts.get(1)))
                        : new SetConstructionCollect(expression(parts.get(0)), (VariableSetNode) expression(parts.get(1)),
                                expression(parts.get(2)));
                break;
            case JJTRECORDLITERALNODE:
                Map<String, IExpressionNode> values = new LinkedHashMap<>();
                Map<String, TypeReferenceNode> types = new HashMap<>();
                for (SimpleNode entry : parts) {
                    values.put(entry.getStringValue(), expression(child(entry, -1)));
                    if (entry.jjtGetNumChildren() > 1) {
                        types.put(entry.getStringValue(), (TypeReferenceNode) expression(child(entry, 0)));
                    }
                }
                e = new RecordLiteral(values, types);
                break;
            case JJTPATHEXPRESSION:
                List<String> members = new ArrayList<>();
                List<TypeReferenceNode> memberTypes = new ArrayList<>();
                for (SimpleNode step : parts.subList(1, parts.size())) {
                    members.add(step.getStringValue());
                    memberTypes.add(step.jjtGetNumChildren() > 2 ? (TypeReferenceNode) expression(child(step, 2)) : null);
                }
                e = new PathExpression(new SetReference(AcmeHelper.tokenizeName(parts.get(0).getStringValue())), members,
                        memberTypes);
                break;
            case JJTACMETYPEREF:
                e = new TypeReference(AcmeHelper.tokenizeName(typeName(n)));
                break;
            default:
                throw new IllegalArgumentException("Not an expression: " + n);
        }
        return record(e, n);
    }

    private List<IExpressionNode> expressions(SimpleNode n) {
        return children(n).stream().map(this::expression).collect(Collectors.toList());
    }

    // the parse tree

    /**
     * @return the i-th child, counted from the end for a negative i
     */
    private static SimpleNode child(SimpleNode n, int i) {
        return (SimpleNode) n.jjtGetChild(i < 0 ? n.jjtGetNumChildren() + i : i);
    }

    private static List<SimpleNode> children(SimpleNode n) {
        List<SimpleNode> children = new ArrayList<>();
        for (int i = 0; i < n.jjtGetNumChildren(); i++) {
            children.add(child(n, i));
        }
        return children;
    }

    /**
     * @return the names held by the children of those kinds, e.g. the type refs of a declaration
     */
    private static List<String> names(SimpleNode n, Set<Integer> kinds) {
        return children(n).stream().filter(c -> kinds.contains(c.getId())).map(SimpleNode::getStringValue)
                .collect(Collectors.toList());
    }
}
