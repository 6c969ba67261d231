/* Stand-in for part of the Acme library (org.valrilor): an expression with a unary operator: !a or -a */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public class UnaryExpression implements UnaryExpressionNode {
    private final ExpressionOperator operator;
    private final IExpressionNode child;

    public UnaryExpression(ExpressionOperator operator, IExpressionNode child) {
        this.operator = operator;
        this.child = child;
    }

    @Override
    public ExpressionOperator getOperator() {
        return operator;
    }

    @Override
    public IExpressionNode getChild() {
        return child;
    }
}
