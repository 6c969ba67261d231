/* Stand-in for part of the Acme library (org.valrilor): a string */
package org.valrilor.acme.rule.node;

public class StringLiteral implements StringLiteralNode {
    private final String value;

    public StringLiteral(String value) {
        this.value = value;
    }

    @Override
    public String evaluateAsString() {
        return value;
    }
}
