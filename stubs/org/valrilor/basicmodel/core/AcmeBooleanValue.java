/* Stand-in for part of the Acme library (org.valrilor): a boolean value */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.type.IAcmeBooleanValue;

public class AcmeBooleanValue extends AcmeValue implements IAcmeBooleanValue {
    private final boolean value;

    public AcmeBooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Boolean.toString(value);
    }
}
