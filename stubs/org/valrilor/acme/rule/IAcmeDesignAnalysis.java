/* Stand-in for part of the Acme library (org.valrilor): the signature and body of a design analysis */
package org.valrilor.acme.rule;

import java.util.Map;

import org.valrilor.acme.rule.node.IExpressionNode;

public interface IAcmeDesignAnalysis {
    /**
     * @return the formal parameters, name to type name, in order
     */
    Map<String, String> getFormalParameters();

    String getResultType();

    IExpressionNode getExpression();
}
