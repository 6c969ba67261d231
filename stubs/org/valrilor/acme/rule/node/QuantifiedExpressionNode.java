/* Stand-in for part of the Acme library (org.valrilor): a quantified expression: forall or exists */
package org.valrilor.acme.rule.node;

import java.util.List;

import org.valrilor.acme.core.globals.ExpressionOperator;

public interface QuantifiedExpressionNode extends IExpressionNode {
    /**
     * @return FORALL, EXISTS or EXISTS_UNIQUE
     */
    ExpressionOperator getOperator();

    List<VariableSetNode> getVariableSets();

    IExpressionNode getExpression();
}
