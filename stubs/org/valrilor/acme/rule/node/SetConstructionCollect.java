/* Stand-in for part of the Acme library (org.valrilor): what is collected of the elements of a set: {collect x.p : T in S | p} */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class SetConstructionCollect extends SetConstruction implements SetConstructionCollectNode {
    private final IExpressionNode term;

    /**
     * @param term what is collected; the first name of the reference is the variable
     * @param variable the variable, its type and the source set
     */
    public SetConstructionCollect(IExpressionNode term, VariableSetNode variable, IExpressionNode predicate) {
        super(variable, predicate);
        this.term = term;
    }

    @Override
    public ExpressionOperator getSetConstructionType() {
        return ExpressionOperator.COLLECT;
    }

    @Override
    public IExpressionNode getSubstructureLabel() {
        return term;
    }
}
