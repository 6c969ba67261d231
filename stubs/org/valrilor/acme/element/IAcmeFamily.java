/* Stand-in for part of the Acme library (org.valrilor): a family: element types, property types, design analyses and a system prototype */
package org.valrilor.acme.element;

import java.util.Set;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeFamily extends IAcmeElement {
    /**
     * @return the element type or property type of that name declared in this family
     */
    IAcmeType getType(String name);

    Set<? extends IAcmeType> getTypes();
}
