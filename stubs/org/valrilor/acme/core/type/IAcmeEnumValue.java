/* Stand-in for part of the Acme library (org.valrilor): an enumeration value */
package org.valrilor.acme.core.type;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeEnumValue extends IAcmePropertyValue {
    String getValue();
}
