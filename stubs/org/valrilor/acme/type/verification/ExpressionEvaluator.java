/* Stand-in for part of the Acme library (org.valrilor): evaluates design-rule expressions over a model */
package org.valrilor.acme.type.verification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.globals.ExpressionOperator;
import org.valrilor.acme.core.type.IAcmeBooleanValue;
import org.valrilor.acme.core.type.IAcmeEnumValue;
import org.valrilor.acme.core.type.IAcmeFloatingPointValue;
import org.valrilor.acme.core.type.IAcmeIntValue;
import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.core.type.IAcmeRecordValue;
import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.core.type.IAcmeSetValue;
import org.valrilor.acme.core.type.IAcmeStringValue;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.model.util.UMElementInstance;
import org.valrilor.acme.model.util.UMElementType;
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
import org.valrilor.acme.rule.node.StringLiteralNode;
import org.valrilor.acme.rule.node.TypeReferenceNode;
import org.valrilor.acme.rule.node.UnaryExpressionNode;
import org.valrilor.acme.rule.node.VariableSet;
import org.valrilor.acme.rule.node.VariableSetNode;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * Evaluates a design-rule expression with its variables bound to values. Values are Booleans,
 * Integers, Doubles, Strings, sets, lists (sequences), maps (records) and the model's elements;
 * property values are read as such values.
 *
 * <p>A reference starts at a variable; each further name is a property of the element (or a field
 * of the record) reached so far, or one of its sets: {@code ports} of a component, {@code roles}
 * of a connector, {@code components} and {@code connectors} of a system, {@code attachedPorts} of a
 * role. The functions are {@code size(set)} and {@code declaresType(element, T)}, true when one of
 * the element's declared types is T or has T among its super types. A type after a variable
 * ({@code x : T in S}) keeps the elements of that type: a category word (component, port, ...), a
 * built-in type, or an element type as in declaresType.
 */
class ExpressionEvaluator {
    private static final Map<String, Class<?>> CATEGORIES = Map.of("component", IAcmeComponent.class, "connector",
            IAcmeConnector.class, "port", IAcmePort.class, "role", IAcmeRole.class, "system", IAcmeSystem.class,
            "group", IAcmeGroup.class);

    private final AcmeModel model;

    ExpressionEvaluator(AcmeModel model) {
        this.model = model;
    }

    /**
     * @throws IllegalArgumentException when the expression uses a name, member, function or
     *         operand that it cannot be evaluated with
     */
    Object evaluate(IExpressionNode node, Map<String, Object> variables) {
        if (node instanceof BinaryExpressionNode) {
            return binary((BinaryExpressionNode) node, variables);
        } else if (node instanceof UnaryExpressionNode) {
            UnaryExpressionNode unary = (UnaryExpressionNode) node;
            Object value = evaluate(unary.getChild(), variables);
            return unary.getOperator() == ExpressionOperator.NOT ? !bool(value)
                    : value instanceof Integer ? (Object) (-(Integer) value) : (Object) (-number(value));
        } else if (node instanceof NoOpGroupingNode) {
            return evaluate(((NoOpGroupingNode) node).getChild(), variables);
        } else if (node instanceof NumericLiteralNode) {
            NumericLiteralNode number = (NumericLiteralNode) node;
            return number.isDouble() ? (Object) number.evaluateAsDouble() : (Object) number.evaluateAsInt();
        } else if (node instanceof StringLiteralNode) {
            return ((StringLiteralNode) node).evaluateAsString();
        } else if (node instanceof BooleanLiteralNode) {
            return ((BooleanLiteralNode) node).getValue();
        } else if (node instanceof ReferenceNode) {
            return reference(((ReferenceNode) node).getReference().getNames(), variables);
        } else if (node instanceof DesignAnalysisCallNode) {
            return call((DesignAnalysisCallNode) node, variables);
        } else if (node instanceof QuantifiedExpressionNode) {
            return quantify((QuantifiedExpressionNode) node, variables);
        } else if (node instanceof SetLiteralNode) {
            return ((SetLiteralNode) node).getValues().stream().map(v -> evaluate(v, variables))
                    .collect(Collectors.toCollection(LinkedHashSet::new));
        } else if (node instanceof SequenceLiteral) {
            return ((SequenceLiteral) node).getValues().stream().map(v -> evaluate(v, variables))
                    .collect(Collectors.toList());
        } else if (node instanceof RecordLiteral) {
            Map<String, Object> record = new LinkedHashMap<>();
            ((RecordLiteral) node).getValues().forEach((name, value) -> record.put(name, evaluate(value, variables)));
            return record;
        } else if (node instanceof SetConstructionSelectNode) {
            SetConstructionSelectNode select = (SetConstructionSelectNode) node;
            Set<Object> result = new LinkedHashSet<>();
            for (Object value : members(select.getSourceSetNode(), select.getLabelType(), variables)) {
                if (bool(evaluate(select.getPredicateExpression(), with(variables, select.getLabel(), value)))) {
                    result.add(value);
                }
            }
            return result;
        } else if (node instanceof SetConstructionCollectNode) {
            SetConstructionCollectNode collect = (SetConstructionCollectNode) node;
            String label = ((ReferenceNode) collect.getSubstructureLabel()).getReference().getNames().get(0);
            Set<Object> result = new LinkedHashSet<>();
            for (Object value : members(collect.getSourceSetNode(), collect.getLabelType(), variables)) {
                Map<String, Object> bound = with(variables, label, value);
                if (bool(evaluate(collect.getPredicateExpression(), bound))) {
                    result.add(evaluate(collect.getSubstructureLabel(), bound));
                }
            }
            return result;
        } else if (node instanceof PathExpression) {
            PathExpression path = (PathExpression) node;
            List<String> start = new ArrayList<>(path.getStart().getReference());
            start.add(String.valueOf(path.getStart().getSetReferenceType()));
            Collection<?> set = collection(reference(start, variables));
            for (int i = 0; i < path.getMembers().size(); i++) {
                Set<Object> next = new LinkedHashSet<>();
                for (Object element : set) {
                    Object member = member(element, path.getMembers().get(i));
                    next.addAll(member instanceof Collection ? (Collection<?>) member : List.of(member));
                }
                set = ofType(next, path.getTypes().get(i));
            }
            return set;
        }
        throw new IllegalArgumentException("Cannot evaluate " + node);
    }

    private Object binary(BinaryExpressionNode node, Map<String, Object> variables) {
        ExpressionOperator operator = node.getOperator();
        Object a = evaluate(node.getFirstChild(), variables);
        switch (operator) {
            case AND:
                return bool(a) && bool(evaluate(node.getSecondChild(), variables));
            case OR:
                return bool(a) || bool(evaluate(node.getSecondChild(), variables));
            case IMPLIES:
                return !bool(a) || bool(evaluate(node.getSecondChild(), variables));
            default:
                break;
        }
        Object b = evaluate(node.getSecondChild(), variables);
        switch (operator) {
            case IFF:
                return bool(a) == bool(b);
            case EQUAL:
                return same(a, b);
            case NOT_EQUAL:
                return !same(a, b);
            case LESS:
                return compare(a, b) < 0;
            case GREATER:
                return compare(a, b) > 0;
            case LESS_OR_EQUAL:
                return compare(a, b) <= 0;
            case GREATER_OR_EQUAL:
                return compare(a, b) >= 0;
            default:
                break;
        }
        if (operator == ExpressionOperator.PLUS && (a instanceof String || b instanceof String)) {
            return String.valueOf(a) + b;
        } else if (a instanceof Integer && b instanceof Integer) {
            int x = (Integer) a;
            int y = (Integer) b;
            return operator == ExpressionOperator.PLUS ? x + y : operator == ExpressionOperator.MINUS ? x - y
                    : operator == ExpressionOperator.TIMES ? x * y : operator == ExpressionOperator.DIVIDE ? x / y : x % y;
        }
        double x = number(a);
        double y = number(b);
        return operator == ExpressionOperator.PLUS ? x + y : operator == ExpressionOperator.MINUS ? x - y
                : operator == ExpressionOperator.TIMES ? x * y : operator == ExpressionOperator.DIVIDE ? x / y : x % y;
    }

    private static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? number(a) == number(b) : Objects.equals(a, b);
    }

    private static int compare(Object a, Object b) {
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return Double.compare(number(a), number(b));
    }

    private static boolean bool(Object value) {
        if (!(value instanceof Boolean)) {
            throw new IllegalArgumentException("Not a boolean: " + value);
        }
        return (Boolean) value;
    }

    private static double number(Object value) {
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Not a number: " + value);
        }
        return ((Number) value).doubleValue();
    }

    private static Collection<?> collection(Object value) {
        if (!(value instanceof Collection)) {
            throw new IllegalArgumentException("Not a set: " + value);
        }
        return (Collection<?>) value;
    }

    private static Map<String, Object> with(Map<String, Object> variables, String name, Object value) {
        Map<String, Object> bound = new HashMap<>(variables);
        bound.put(name, value);
        return bound;
    }

    private Object reference(List<String> names, Map<String, Object> variables) {
        if (!variables.containsKey(names.get(0))) {
            throw new IllegalArgumentException("Unknown name " + names.get(0));
        }
        Object value = variables.get(names.get(0));
        for (String name : names.subList(1, names.size())) {
            value = member(value, name);
        }
        return value;
    }

    /**
     * @return the value of the element's property of that name, the set of that name of the
     *         element, or the field of that name of a record
     */
    private static Object member(Object value, String name) {
        if (value instanceof IAcmePropertyBearer && ((IAcmePropertyBearer) value).getProperty(name) != null) {
            return valueOf(((IAcmePropertyBearer) value).getProperty(name).getValue());
        } else if (name.equals("ports") && value instanceof IAcmeComponent) {
            return new LinkedHashSet<Object>(((IAcmeComponent) value).getPorts());
        } else if (name.equals("roles") && value instanceof IAcmeConnector) {
            return new LinkedHashSet<Object>(((IAcmeConnector) value).getRoles());
        } else if (name.equals("components") && value instanceof IAcmeSystem) {
            return new LinkedHashSet<Object>(((IAcmeSystem) value).getComponents());
        } else if (name.equals("connectors") && value instanceof IAcmeSystem) {
            return new LinkedHashSet<Object>(((IAcmeSystem) value).getConnectors());
        } else if (name.equals("attachedPorts") && value instanceof IAcmeRole) {
            Object system = ((IAcmeRole) value).getParent() == null ? null : ((IAcmeRole) value).getParent().getParent();
            return system instanceof IAcmeSystem ? ((IAcmeSystem) system).getAttachments().stream()
                    .filter(a -> a.getRole() == value).map(a -> a.getPort())
                    .collect(Collectors.toCollection(LinkedHashSet::new)) : new LinkedHashSet<>();
        } else if (value instanceof Map && ((Map<?, ?>) value).containsKey(name)) {
            return ((Map<?, ?>) value).get(name);
        }
        throw new IllegalArgumentException(value + " has no " + name);
    }

    private static Object valueOf(IAcmePropertyValue value) {
        if (value instanceof IAcmeIntValue) {
            return ((IAcmeIntValue) value).getValue();
        } else if (value instanceof IAcmeFloatingPointValue) {
            return ((IAcmeFloatingPointValue) value).getDoubleValue();
        } else if (value instanceof IAcmeBooleanValue) {
            return ((IAcmeBooleanValue) value).getValue();
        } else if (value instanceof IAcmeStringValue) {
            return ((IAcmeStringValue) value).getValue();
        } else if (value instanceof IAcmeEnumValue) {
            return ((IAcmeEnumValue) value).getValue();
        } else if (value instanceof IAcmeSetValue) {
            return ((IAcmeSetValue) value).getValues().stream().map(ExpressionEvaluator::valueOf)
                    .collect(Collectors.toCollection(LinkedHashSet::new));
        } else if (value instanceof IAcmeSequenceValue) {
            return ((IAcmeSequenceValue) value).getValues().stream().map(ExpressionEvaluator::valueOf)
                    .collect(Collectors.toList());
        } else if (value instanceof IAcmeRecordValue) {
            Map<String, Object> record = new LinkedHashMap<>();
            for (IAcmeRecordField field : ((IAcmeRecordValue) value).getFields()) {
                record.put(field.getName(), valueOf(field.getValue()));
            }
            return record;
        }
        return value;
    }

    private Object call(DesignAnalysisCallNode node, Map<String, Object> variables) {
        List<IExpressionNode> params = node.getParams();
        // Only size and declaresType are evaluated in this stub; other functions of the Armani
        // rule language, such as satisfiesType or connected, fall through to the
        // IllegalArgumentException below, while the library evaluates them.
        if (node.getQualifiedName().equals("size") && params.size() == 1) {
            return collection(evaluate(params.get(0), variables)).size();
        } else if (node.getQualifiedName().equals("declaresType") && params.size() == 2
                && params.get(1) instanceof ReferenceNode) {
            return declaresType(evaluate(params.get(0), variables),
                    ((ReferenceNode) params.get(1)).getReference().asQualifiedReference());
        }
        throw new IllegalArgumentException("Unknown function " + node.getQualifiedName());
    }

    /**
     * @return whether one of the element's declared types is the type of that name or has it
     *         among its super types
     */
    private boolean declaresType(Object value, String typeName) {
        if (!(value instanceof UMElementInstance)) {
            return false;
        }
        UMElementInstance<?, ?> element = (UMElementInstance<?, ?>) value;
        IAcmeType wanted = model.findType(element, typeName);
        for (String declared : element.getDeclaredTypeNames()) {
            IAcmeType type = model.findType(element, declared);
            if (wanted != null && type instanceof UMElementType
                    && model.getTypeHierarchy((UMElementType<?, ?>) type).contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private Object quantify(QuantifiedExpressionNode node, Map<String, Object> variables) {
        List<String> names = new ArrayList<>();
        List<VariableSetNode> sets = new ArrayList<>();
        for (VariableSetNode set : node.getVariableSets()) {
            for (String name : set.getNamedVariables()) {
                names.add(name);
                sets.add(set);
            }
        }
        List<Map<String, Object>> bindings = new ArrayList<>();
        bind(names, sets, 0, variables, bindings);
        long holding = bindings.stream().filter(b -> bool(evaluate(node.getExpression(), b))).count();
        return node.getOperator() == ExpressionOperator.FORALL ? holding == bindings.size()
                : node.getOperator() == ExpressionOperator.EXISTS ? holding > 0 : holding == 1;
    }

    /**
     * Adds to bindings every way to bind the variables from the i-th on, each to an element of its
     * set (evaluated with the variables bound before it); the variables of a distinct set take
     * distinct elements.
     */
    private void bind(List<String> names, List<VariableSetNode> sets, int i, Map<String, Object> bound,
            List<Map<String, Object>> bindings) {
        if (i == names.size()) {
            bindings.add(bound);
            return;
        }
        VariableSetNode set = sets.get(i);
        boolean distinct = set instanceof VariableSet && ((VariableSet) set).isDistinct();
        for (Object value : members(set.getSetExpression(), set.getTypeReference(), bound)) {
            boolean taken = false;
            for (int j = 0; j < i; j++) {
                taken |= distinct && sets.get(j) == set && bound.get(names.get(j)) == value;
            }
            if (!taken) {
                bind(names, sets, i + 1, with(bound, names.get(i), value), bindings);
            }
        }
    }

    private Collection<?> members(IExpressionNode set, TypeReferenceNode type, Map<String, Object> variables) {
        return ofType(collection(evaluate(set, variables)), type);
    }

    /**
     * @return the values of the type, or all of them when the type is null
     */
    private Collection<?> ofType(Collection<?> values, TypeReferenceNode type) {
        if (type == null) {
            return values;
        }
        String name = type.getReference().asQualifiedReference();
        return values.stream().filter(v -> CATEGORIES.containsKey(name) ? CATEGORIES.get(name).isInstance(v)
                : name.equals("int") ? v instanceof Integer
                : name.equals("float") || name.equals("double") ? v instanceof Number
                : name.equals("string") ? v instanceof String
                : name.equals("boolean") ? v instanceof Boolean
                : name.equals("any") || declaresType(v, name)).collect(Collectors.toList());
    }
}
