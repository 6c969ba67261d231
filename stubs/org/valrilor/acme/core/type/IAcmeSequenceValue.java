/* Stand-in for part of the Acme library (org.valrilor): a sequence value */
package org.valrilor.acme.core.type;

import java.util.List;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeSequenceValue extends IAcmePropertyValue {
    List<? extends IAcmePropertyValue> getValues();
}
