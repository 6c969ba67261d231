/* Stand-in for part of the Acme library (org.valrilor): a string */
package org.valrilor.acme.rule.node;

public interface StringLiteralNode extends IExpressionNode {
    /**
     * @return the string, without quotes
     */
    String evaluateAsString();
}
