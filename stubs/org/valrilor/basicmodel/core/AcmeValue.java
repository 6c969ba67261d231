/* Stand-in for part of the Acme library (org.valrilor): the base of the property values */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.element.property.IAcmePropertyValue;

/**
 * A property value. Two values are equal when they are of the same class and read the same in
 * Armani text ({@link #toString()}).
 */
public abstract class AcmeValue implements IAcmePropertyValue {
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
