/* Stand-in for part of the Acme library (org.valrilor): a call of a function, e.g. size(self.ports) */
package org.valrilor.acme.rule.node;

import java.util.List;

public class DesignAnalysisCall implements DesignAnalysisCallNode {
    private final String name;
    private final List<IExpressionNode> params;

    public DesignAnalysisCall(String name, List<IExpressionNode> params) {
        this.name = name;
        this.params = List.copyOf(params);
    }

    @Override
    public String getQualifiedName() {
        return name;
    }

    @Override
    public List<IExpressionNode> getParams() {
        return params;
    }
}
