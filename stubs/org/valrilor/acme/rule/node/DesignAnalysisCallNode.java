/* Stand-in for part of the Acme library (org.valrilor): a call of a design analysis or a built-in function */
package org.valrilor.acme.rule.node;

import java.util.List;

public interface DesignAnalysisCallNode extends IExpressionNode {
    String getQualifiedName();

    List<IExpressionNode> getParams();
}
