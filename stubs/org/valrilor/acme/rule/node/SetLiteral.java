/* Stand-in for part of the Acme library (org.valrilor): a set written out: {a, b} */
package org.valrilor.acme.rule.node;

import java.util.List;

public class SetLiteral implements SetLiteralNode {
    private final List<IExpressionNode> values;

    public SetLiteral(List<IExpressionNode> values) {
        this.values = List.copyOf(values);
    }

    @Override
    public List<IExpressionNode> getValues() {
        return values;
    }
}
