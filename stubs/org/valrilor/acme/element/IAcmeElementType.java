/* Stand-in for part of the Acme library (org.valrilor): an element type: a prototype instance and super types */
package org.valrilor.acme.element;

import java.util.EnumSet;
import java.util.Set;

import org.valrilor.acme.core.IAcmeType;

@SuppressWarnings("rawtypes")
public interface IAcmeElementType<I extends IAcmeElementInstance, T extends IAcmeElementType>
        extends IAcmeElement, IAcmeType {
    /**
     * @return the instance that holds what the type declares
     */
    I getPrototype();

    Set<IAcmeElementTypeRef> getSuperTypes();

    EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties();
}
