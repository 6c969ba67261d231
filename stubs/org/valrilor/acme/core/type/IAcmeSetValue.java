/* Stand-in for part of the Acme library (org.valrilor): a set value */
package org.valrilor.acme.core.type;

import java.util.Collection;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeSetValue extends IAcmePropertyValue {
    Collection<? extends IAcmePropertyValue> getValues();
}
