/* Stand-in for part of the Acme library (org.valrilor): a string value */
package org.valrilor.acme.core.type;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeStringValue extends IAcmePropertyValue {
    String getValue();
}
