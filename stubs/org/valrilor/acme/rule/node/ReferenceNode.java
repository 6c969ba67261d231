/* Stand-in for part of the Acme library (org.valrilor): a reference to a variable, an element or a property */
package org.valrilor.acme.rule.node;

import java.util.ArrayList;
import java.util.List;

public interface ReferenceNode extends IExpressionNode {
    /**
     * A dotted name, such as self.ports or Sys.client.p.
     */
    final class QRef {
        private final List<String> names;

        public QRef(List<String> names) {
            this.names = new ArrayList<>(names);
        }

        public List<String> getNames() {
            return names;
        }

        public String asQualifiedReference() {
            return String.join(".", names);
        }

        @Override
        public String toString() {
            return asQualifiedReference();
        }
    }

    QRef getReference();
}
