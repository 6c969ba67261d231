/* Stand-in for part of the Acme library (org.valrilor): a node of a design-rule expression */
package org.valrilor.acme.rule.node;

import org.valrilor.armani.ArmaniExportVisitor;

public interface IExpressionNode {
    /**
     * Writes the expression as Armani text through the export visitor.
     */
    default Object visit(ArmaniExportVisitor visitor, Object data) throws Exception {
        return visitor.visitExpression(this, data);
    }
}
