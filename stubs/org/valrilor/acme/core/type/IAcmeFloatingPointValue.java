/* Stand-in for part of the Acme library (org.valrilor): a float or double value */
package org.valrilor.acme.core.type;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeFloatingPointValue extends IAcmePropertyValue {
    double getDoubleValue();
}
