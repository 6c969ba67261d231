/* Stand-in for part of the Acme library (org.valrilor): a dotted name: a variable and the members reached from it, e.g. self.ports */
package org.valrilor.acme.rule.node;

import java.util.List;

public class Reference implements ReferenceNode {
    private final QRef reference;

    public Reference(List<String> names) {
        reference = new QRef(names);
    }

    @Override
    public QRef getReference() {
        return reference;
    }
}
