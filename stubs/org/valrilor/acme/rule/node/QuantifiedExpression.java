/* Stand-in for part of the Acme library (org.valrilor): forall, exists or exists unique over variable sets */
package org.valrilor.acme.rule.node;

import java.util.List;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class QuantifiedExpression implements QuantifiedExpressionNode {
    private final ExpressionOperator operator;
    private final List<VariableSetNode> variableSets;
    private final IExpressionNode expression;

    public QuantifiedExpression(ExpressionOperator operator, List<VariableSetNode> variableSets,
            IExpressionNode expression) {
        this.operator = operator;
        this.variableSets = List.copyOf(variableSets);
        this.expression = expression;
    }

    @Override
    public ExpressionOperator getOperator() {
        return operator;
    }

    @Override
    public List<VariableSetNode> getVariableSets() {
        return variableSets;
    }

    @Override
    public IExpressionNode getExpression() {
        return expression;
    }
}
