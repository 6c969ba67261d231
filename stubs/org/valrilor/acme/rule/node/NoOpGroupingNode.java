/* Stand-in for part of the Acme library (org.valrilor): a parenthesised expression */
package org.valrilor.acme.rule.node;

public interface NoOpGroupingNode extends IExpressionNode {
    IExpressionNode getChild();
}
