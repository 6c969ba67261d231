/* Stand-in for part of the Acme library (org.valrilor): user data that a unified element shares with its local variant */
package org.valrilor.acme.core.extension;

import org.valrilor.acme.element.IAcmeElement;

public interface IAcmeUnifiableElementExtension extends IAcmeElementExtension {
    /**
     * @return the name, which is also the user data key it is stored under
     */
    String getName();

    IAcmeElement getParent();

    /**
     * Replaces the extension's data with the given memento.
     */
    void setData(Object memento);
}
