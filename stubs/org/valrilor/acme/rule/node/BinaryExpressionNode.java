/* Stand-in for part of the Acme library (org.valrilor): an expression with a binary operator */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public interface BinaryExpressionNode extends IExpressionNode {
    ExpressionOperator getOperator();

    IExpressionNode getFirstChild();

    IExpressionNode getSecondChild();
}
