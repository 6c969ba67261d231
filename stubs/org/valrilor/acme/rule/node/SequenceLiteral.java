/* Stand-in for part of the Acme library (org.valrilor): a sequence written out: <a, b> */
package org.valrilor.acme.rule.node;

import java.util.List;

public class SequenceLiteral implements IExpressionNode {
    private final List<IExpressionNode> values;

    public SequenceLiteral(List<IExpressionNode> values) {
        this.values = List.copyOf(values);
    }

    public List<IExpressionNode> getValues() {
        return values;
    }
}
