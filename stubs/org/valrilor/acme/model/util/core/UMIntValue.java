/* Stand-in for part of the Acme library (org.valrilor): an int value */
package org.valrilor.acme.model.util.core;

import org.valrilor.acme.core.type.IAcmeIntValue;

public class UMIntValue implements IAcmeIntValue {
    private final int value;

    public UMIntValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
