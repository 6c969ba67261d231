/* Stand-in for part of the Acme library (org.valrilor): a boolean value */
package org.valrilor.acme.core.type;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeBooleanValue extends IAcmePropertyValue {
    boolean getValue();
}
