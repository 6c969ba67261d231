/* Stand-in for part of the Acme library (org.valrilor): the set a path expression starts from, e.g. self.components */
package org.valrilor.acme.rule.node;

import java.util.List;

public class SetReference implements SetReferenceNode {
    private final List<String> names;

    /**
     * @param names the dotted name, e.g. [self, components]
     */
    public SetReference(List<String> names) {
        this.names = List.copyOf(names);
    }

    @Override
    public List<String> getReference() {
        return names.subList(0, names.size() - 1);
    }

    @Override
    public String getSetReferenceType() {
        return names.get(names.size() - 1);
    }
}
