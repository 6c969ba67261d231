/* Stand-in for part of the Acme library (org.valrilor): the elements of a set that satisfy a predicate: {select x : T in S | p} */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class SetConstructionSelect implements SetConstructionSelectNode {
    private final VariableSetNode variable;
    private final IExpressionNode predicate;

    /**
     * @param variable the one variable, its type and the source set
     */
    public SetConstructionSelect(VariableSetNode variable, IExpressionNode predicate) {
        this.variable = variable;
        this.predicate = predicate;
    }

    @Override
    public ExpressionOperator getSetConstructionType() {
        return ExpressionOperator.SELECT;
    }

    @Override
    public String getLabel() {
        return variable.getNamedVariables().get(0);
    }

    @Override
    public TypeReferenceNode getLabelType() {
        return variable.getTypeReference();
    }

    @Override
    public IExpressionNode getSourceSetNode() {
        return variable.getSetExpression();
    }

    @Override
    public IExpressionNode getPredicateExpression() {
        return predicate;
    }
}
