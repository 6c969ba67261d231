/* Stand-in for part of the Acme library (org.valrilor): a design rule: an invariant or a heuristic over its element */
package org.valrilor.acme.element;

import org.valrilor.acme.rule.node.IExpressionNode;

public interface IAcmeDesignRule extends IAcmeElement {
    enum DesignRuleType { INVARIANT, HEURISTIC }

    DesignRuleType getDesignRuleType();

    IExpressionNode getDesignRuleExpression();
}
