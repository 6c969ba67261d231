/* Stand-in for part of the Acme library (org.valrilor): the elements of a set that satisfy a predicate: {select x : T in S | p} */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public interface SetConstructionSelectNode extends IExpressionNode {
    /**
     * @return SELECT
     */
    ExpressionOperator getSetConstructionType();

    String getLabel();

    TypeReferenceNode getLabelType();

    IExpressionNode getSourceSetNode();

    IExpressionNode getPredicateExpression();
}
