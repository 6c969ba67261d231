/* Stand-in for part of the Acme library (org.valrilor): true or false */
package org.valrilor.acme.rule.node;

public interface BooleanLiteralNode extends IExpressionNode {
    boolean getValue();
}
