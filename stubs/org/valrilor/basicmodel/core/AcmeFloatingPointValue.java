/* Stand-in for part of the Acme library (org.valrilor): a float or double value */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.type.IAcmeFloatingPointValue;

public class AcmeFloatingPointValue extends AcmeValue implements IAcmeFloatingPointValue {
    private final double value;

    public AcmeFloatingPointValue(double value) {
        this.value = value;
    }

    @Override
    public double getDoubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return Double.toString(value);
    }
}
