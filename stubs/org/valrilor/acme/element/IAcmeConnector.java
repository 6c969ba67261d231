/* Stand-in for part of the Acme library (org.valrilor): a connector */
package org.valrilor.acme.element;

import java.util.Set;

public interface IAcmeConnector extends IAcmeElementInstance<IAcmeConnector, IAcmeConnectorType> {
    IAcmeRole getRole(String name);

    Set<? extends IAcmeRole> getRoles();
}
