/* Stand-in for part of the Acme library (org.valrilor): the name of a type in an expression, e.g. AsyncInputT, port or set{int} */
package org.valrilor.acme.rule.node;

import java.util.List;

public class TypeReference implements TypeReferenceNode {
    private final ReferenceNode.QRef reference;

    public TypeReference(List<String> names) {
        reference = new ReferenceNode.QRef(names);
    }

    @Override
    public ReferenceNode.QRef getReference() {
        return reference;
    }
}
