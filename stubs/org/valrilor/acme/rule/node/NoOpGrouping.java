/* Stand-in for part of the Acme library (org.valrilor): an expression in parentheses */
package org.valrilor.acme.rule.node;

public class NoOpGrouping implements NoOpGroupingNode {
    private final IExpressionNode child;

    public NoOpGrouping(IExpressionNode child) {
        this.child = child;
    }

    @Override
    public IExpressionNode getChild() {
        return child;
    }
}
