/* Stand-in for part of the Acme library (org.valrilor): an expression with a unary operator: not, or negative */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public interface UnaryExpressionNode extends IExpressionNode {
    ExpressionOperator getOperator();

    IExpressionNode getChild();
}
