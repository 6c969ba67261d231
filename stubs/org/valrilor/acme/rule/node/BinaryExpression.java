/* Stand-in for part of the Acme library (org.valrilor): an expression with a binary operator, e.g. a and b */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class BinaryExpression implements BinaryExpressionNode {
    private final ExpressionOperator operator;
    private final IExpressionNode first;
    private final IExpressionNode second;

    public BinaryExpression(ExpressionOperator operator, IExpressionNode first, IExpressionNode second) {
        this.operator = operator;
        this.first = first;
        this.second = second;
    }

    @Override
    public ExpressionOperator getOperator() {
        return operator;
    }

    @Override
    public IExpressionNode getFirstChild() {
        return first;
    }

    @Override
    public IExpressionNode getSecondChild() {
        return second;
    }
}
