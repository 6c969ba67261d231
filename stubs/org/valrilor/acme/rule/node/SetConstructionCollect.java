/* Stand-in for part of the Acme library (org.valrilor): what is collected of the elements of a set: {collect x.p : T in S | p} */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class SetConstructionCollect implements SetConstructionCollectNode {
    private final IExpressionNode term;
    private final VariableSetNode variable;
    private final IExpressionNode predicate;

    /**
     * @param term what is collected; the first name of the reference is the variable
     * @param variable the variable, its type and the source set
     */
    public SetConstructionCollect(IExpressionNode term, VariableSetNode variable, IExpressionNode predicate) {
        this.term = term;
        this.variable = variable;
        this.predicate = predicate;
    }

    @Override
    public ExpressionOperator getSetConstructionType() {
        return ExpressionOperator.COLLECT;
    }

    @Override
    public IExpressionNode getSubstructureLabel() {
        return term;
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
