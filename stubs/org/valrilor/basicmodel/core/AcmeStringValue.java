/* Stand-in for part of the Acme library (org.valrilor): an string value */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.type.IAcmeStringValue;

public class AcmeStringValue implements IAcmeStringValue {
    private final String value;

    public AcmeStringValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
