/* Stand-in for part of the Acme library (org.valrilor): an int or a double */
package org.valrilor.acme.rule.node;

public class NumericLiteral implements NumericLiteralNode {
    private final Number value;

    /**
     * @param value an Integer, or a Double for a number written with a point or an exponent
     */
    public NumericLiteral(Number value) {
        this.value = value;
    }

    @Override
    public boolean isFloat() {
        return false;
    }

    @Override
    public boolean isDouble() {
        return value instanceof Double;
    }

    @Override
    public int evaluateAsInt() {
        return value.intValue();
    }

    @Override
    public float evaluateAsFloat() {
        return value.floatValue();
    }

    @Override
    public double evaluateAsDouble() {
        return value.doubleValue();
    }
}
