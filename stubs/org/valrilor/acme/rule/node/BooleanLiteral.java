/* Stand-in for part of the Acme library (org.valrilor): true or false */
package org.valrilor.acme.rule.node;

public class BooleanLiteral implements BooleanLiteralNode {
    private final boolean value;

    public BooleanLiteral(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getValue() {
        return value;
    }
}
