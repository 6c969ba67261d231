/* Stand-in for part of the Acme library (org.valrilor): a component */
package org.valrilor.acme.element;

import java.util.Set;

public interface IAcmeComponent extends IAcmeElementInstance<IAcmeComponent, IAcmeComponentType> {
    IAcmePort getPort(String name);

    Set<? extends IAcmePort> getPorts();
}
