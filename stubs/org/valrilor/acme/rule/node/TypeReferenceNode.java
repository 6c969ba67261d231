/* Stand-in for part of the Acme library (org.valrilor): a reference to a type */
package org.valrilor.acme.rule.node;

public interface TypeReferenceNode extends IExpressionNode {
    ReferenceNode.QRef getReference();
}
