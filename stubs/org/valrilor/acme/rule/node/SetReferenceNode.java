/* Stand-in for part of the Acme library (org.valrilor): a set of an element: its ports, roles, components, connectors, ... */
package org.valrilor.acme.rule.node;

import java.util.List;

public interface SetReferenceNode extends IExpressionNode {
    /**
     * @return the dotted name of the element whose set is meant
     */
    List<String> getReference();

    /**
     * @return the set, written as it is in Armani text after the dot, e.g. "ports"
     */
    Object getSetReferenceType();
}
