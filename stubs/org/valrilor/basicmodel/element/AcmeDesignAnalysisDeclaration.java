/* Stand-in for part of the Acme library (org.valrilor): the basic model's design analysis */
package org.valrilor.basicmodel.element;

import java.util.LinkedHashMap;
import java.util.Map;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.model.util.UMElement;
import org.valrilor.acme.rule.IAcmeDesignAnalysis;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * A design analysis: a named function of its formal parameters, written as an expression; it is
 * its own design analysis.
 */
public class AcmeDesignAnalysisDeclaration extends UMElement
        implements AcmeElement, IAcmeDesignAnalysisDeclaration, IAcmeDesignAnalysis {
    private final Map<String, String> formalParameters = new LinkedHashMap<>();
    private String resultType;
    private IExpressionNode expression;

    public AcmeDesignAnalysisDeclaration(IAcmeResource resource, AcmeModel model) {
        super(null, AcmeCategory.ACME_DESIGN_ANALYSIS);
        bind(resource, model);
    }

    @Override
    public IAcmeDesignAnalysis getDesignAnalysis() {
        return this;
    }

    @Override
    public Map<String, String> getFormalParameters() {
        return formalParameters;
    }

    @Override
    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    @Override
    public IExpressionNode getExpression() {
        return expression;
    }

    /**
     * Takes the parameters, result type and expression of another analysis.
     */
    public void setDesignAnalysis(IAcmeDesignAnalysis analysis) {
        formalParameters.clear();
        formalParameters.putAll(analysis.getFormalParameters());
        resultType = analysis.getResultType();
        expression = analysis.getExpression();
    }

    public void setExpression(IExpressionNode expression) {
        this.expression = expression;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeDesignAnalysisDeclaration(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
