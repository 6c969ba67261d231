/* Stand-in for part of the Acme library (org.valrilor): a number */
package org.valrilor.acme.rule.node;

public interface NumericLiteralNode extends IExpressionNode {
    boolean isFloat();

    boolean isDouble();

    int evaluateAsInt();

    float evaluateAsFloat();

    double evaluateAsDouble();
}
