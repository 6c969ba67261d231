/* Stand-in for part of the Acme library (org.valrilor): what is collected of the elements of a set: {collect x.p : T in S | p} */
package org.valrilor.acme.rule.node;

import org.valrilor.acme.core.globals.ExpressionOperator;

public interface SetConstructionCollectNode extends IExpressionNode {
    /**
     * @return COLLECT
     */
    ExpressionOperator getSetConstructionType();

    /**
     * @return what is collected of each element, e.g. x.p
     */
    IExpressionNode getSubstructureLabel();

    TypeReferenceNode getLabelType();

    IExpressionNode getSourceSetNode();

    IExpressionNode getPredicateExpression();
}
