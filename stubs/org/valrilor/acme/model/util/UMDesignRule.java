/* Stand-in for part of the Acme library (org.valrilor): a design rule */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.rule.node.IExpressionNode;

/**
 * A named invariant or heuristic. Its expression is evaluated with {@code self} bound to the
 * element that holds the rule.
 */
public class UMDesignRule extends UMElement implements IAcmeDesignRule {
    private DesignRuleType designRuleType = DesignRuleType.INVARIANT;
    private IExpressionNode expression;

    public UMDesignRule() {
        super(null, AcmeCategory.ACME_DESIGN_RULE);
    }

    @Override
    public DesignRuleType getDesignRuleType() {
        return designRuleType;
    }

    public void setDesignRuleType(DesignRuleType designRuleType) {
        this.designRuleType = designRuleType;
    }

    @Override
    public IExpressionNode getDesignRuleExpression() {
        return expression;
    }

    public void setDesignRuleExpression(IExpressionNode expression) {
        this.expression = expression;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeDesignRule(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
