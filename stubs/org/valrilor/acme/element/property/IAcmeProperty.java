/* Stand-in for part of the Acme library (org.valrilor): a property: a name, a type, a value and meta-properties */
package org.valrilor.acme.element.property;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.element.IAcmeElement;

public interface IAcmeProperty extends IAcmeElement, IAcmePropertyBearer {
    IAcmeType getType();

    IAcmePropertyValue getValue();

    /**
     * @return whether the type was not given with the property but comes from a type's declaration
     */
    boolean isTypeInherited();
}
