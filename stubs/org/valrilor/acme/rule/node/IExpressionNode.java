/* Stand-in for part of the Acme library (org.valrilor): a node of a design-rule expression */
package org.valrilor.acme.rule.node;

public interface IExpressionNode {
}
