/* Stand-in for part of the Acme library (org.valrilor): parse node of a design rule (invariant or heuristic) */
package org.valrilor.armani.parser;

import org.valrilor.armani.visitor.ArmaniParserVisitorException;

/**
 * A design rule. Child 0 is its ASTDesignRuleExpression, an optional ASTAcmePropertyBlock
 * follows; getStringValue() is the rule's name (null for an unnamed rule).
 */
public class ASTDesignRule extends SimpleNode {
    /** Flag of an invariant. */
    public static final int INVARIANT = 100;
    /** Flag of a heuristic. */
    public static final int HEURISTIC = 200;

    private int flag = HEURISTIC;

    public ASTDesignRule(int id) {
        super(id);
    }

    public ASTDesignRule(ArmaniParser p, int id) {
        super(p, id);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public Object jjtAccept(ArmaniParserVisitor visitor, Object data) throws ArmaniParserVisitorException {
        return visitor.visit(this, data);
    }
}
