/* Stand-in for part of the Acme library (org.valrilor): what select and collect set constructors share */
package org.valrilor.acme.rule.node;

/**
 * A set constructor over a variable that ranges over a source set, with a predicate.
 */
abstract class SetConstruction {
    private final VariableSetNode variable;
    private final IExpressionNode predicate;

    /**
     * @param variable the variable, its type and the source set
     */
    SetConstruction(VariableSetNode variable, IExpressionNode predicate) {
        this.variable = variable;
        this.predicate = predicate;
    }

    VariableSetNode getVariable() {
        return variable;
    }

    public TypeReferenceNode getLabelType() {
        return variable.getTypeReference();
    }

    public IExpressionNode getSourceSetNode() {
        return variable.getSetExpression();
    }

    public IExpressionNode getPredicateExpression() {
        return predicate;
    }
}
