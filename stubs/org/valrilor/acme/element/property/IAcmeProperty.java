/* Stand-in for part of the Acme library (org.valrilor): a property */
package org.valrilor.acme.element.property;

import org.valrilor.acme.element.IAcmeElement;

public interface IAcmeProperty extends IAcmeElement, IAcmePropertyBearer {
    IAcmePropertyValue getValue();
}
