/* Stand-in for part of the Acme library (org.valrilor): the elements of a set that satisfy a predicate: {select x : T in S | p} */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class SetConstructionSelect extends SetConstruction implements SetConstructionSelectNode {

    /**
     * @param variable the one variable, its type and the source set
     */
    public SetConstructionSelect(VariableSetNode variable, IExpressionNode predicate) {
        super(variable, predicate);
    }

    @Override
    public ExpressionOperator getSetConstructionType() {
        return ExpressionOperator.SELECT;
    }

    @Override
    public String getLabel() {
        return getVariable().getNamedVariables().get(0);
    }
}
