/* Stand-in for part of the Acme library (org.valrilor): a set written out: {a, b} */
package org.valrilor.acme.rule.node;

import java.util.List;

public interface SetLiteralNode extends IExpressionNode {
    List<IExpressionNode> getValues();
}
