/* Stand-in for part of the Acme library (org.valrilor): an int value */
package org.valrilor.acme.core.type;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeIntValue extends IAcmePropertyValue {
    int getValue();
}
