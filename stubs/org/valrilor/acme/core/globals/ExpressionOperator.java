/* Stand-in for part of the Acme library (org.valrilor): the operators of design-rule expressions */
package org.valrilor.acme.core.globals;

public enum ExpressionOperator {
    IFF("<->"), IMPLIES("->"), OR("or"), AND("and"), EQUAL("=="), NOT_EQUAL("!="), LESS("<"), GREATER(">"),
    LESS_OR_EQUAL("<="), GREATER_OR_EQUAL(">="), PLUS("+"), MINUS("-"), TIMES("*"), DIVIDE("/"), MODULO("%"),
    NOT("!"), NEGATIVE("-"), FORALL("forall"), EXISTS("exists"), EXISTS_UNIQUE("exists unique"), SELECT("select"),
    COLLECT("collect");

    private final String pretty;

    ExpressionOperator(String pretty) {
        this.pretty = pretty;
    }

    /**
     * @return the operator as it is written in Armani text
     */
    public String toPrettyString() {
        return pretty;
    }
}
