/* Stand-in for part of the Acme library (org.valrilor): variables ranging over a set: [distinct] x, y : T in S */
package org.valrilor.acme.rule.node;

import java.util.List;

public class VariableSet implements VariableSetNode {
    private final List<String> names;
    private final TypeReferenceNode type;
    private final IExpressionNode set;
    private final boolean distinct;

    /**
     * @param type the type the variables range over, or null
     * @param distinct whether the variables take distinct elements of the set
     */
    public VariableSet(List<String> names, TypeReferenceNode type, IExpressionNode set, boolean distinct) {
        this.names = List.copyOf(names);
        this.type = type;
        this.set = set;
        this.distinct = distinct;
    }

    @Override
    public List<String> getNamedVariables() {
        return names;
    }

    @Override
    public TypeReferenceNode getTypeReference() {
        return type;
    }

    @Override
    public IExpressionNode getSetExpression() {
        return set;
    }

    public boolean isDistinct() {
        return distinct;
    }
}
