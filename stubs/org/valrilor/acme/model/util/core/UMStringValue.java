/* Stand-in for part of the Acme library (org.valrilor): an string value */
package org.valrilor.acme.model.util.core;

import org.valrilor.acme.core.type.IAcmeStringValue;

public class UMStringValue implements IAcmeStringValue {
    private final String value;

    public UMStringValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
