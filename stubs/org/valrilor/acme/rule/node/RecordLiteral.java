/* Stand-in for part of the Acme library (org.valrilor): a record written out: [a : int = 1; b = "x"] */
package org.valrilor.acme.rule.node;

import java.util.Map;

public class RecordLiteral implements IExpressionNode {
    private final Map<String, IExpressionNode> values;
    private final Map<String, TypeReferenceNode> types;

    /**
     * @param values the fields' values by field name, in their order
     * @param types the types of the fields that name one
     */
    public RecordLiteral(Map<String, IExpressionNode> values, Map<String, TypeReferenceNode> types) {
        this.values = values;
        this.types = types;
    }

    public Map<String, IExpressionNode> getValues() {
        return values;
    }

    public Map<String, TypeReferenceNode> getTypes() {
        return types;
    }
}
