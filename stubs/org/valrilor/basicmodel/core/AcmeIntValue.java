/* Stand-in for part of the Acme library (org.valrilor): an int value */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.type.IAcmeIntValue;

public class AcmeIntValue extends AcmeValue implements IAcmeIntValue {
    private final int value;

    public AcmeIntValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
