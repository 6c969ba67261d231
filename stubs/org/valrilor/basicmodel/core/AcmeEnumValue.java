/* Stand-in for part of the Acme library (org.valrilor): an enumeration value */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.type.IAcmeEnumValue;

public class AcmeEnumValue extends AcmeValue implements IAcmeEnumValue {
    private final String value;

    public AcmeEnumValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
