/* Stand-in for part of the Acme library (org.valrilor): a named property type of a family */
package org.valrilor.acme.element.property;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.element.IAcmeElement;

public interface IAcmePropertyType extends IAcmeElement, IAcmeType {
    /**
     * @return the type the name stands for
     */
    IAcmeType getTypeStructure();
}
