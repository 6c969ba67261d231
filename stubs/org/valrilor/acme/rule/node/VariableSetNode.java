/* Stand-in for part of the Acme library (org.valrilor): variables ranging over a set: x, y : T in S */
package org.valrilor.acme.rule.node;

import java.util.List;

public interface VariableSetNode extends IExpressionNode {
    List<String> getNamedVariables();

    /**
     * @return the type the variables range over, or null
     */
    TypeReferenceNode getTypeReference();

    IExpressionNode getSetExpression();
}
