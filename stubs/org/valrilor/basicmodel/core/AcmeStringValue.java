/* Stand-in for part of the Acme library (org.valrilor): a string value */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.ModelHelper;
import org.valrilor.acme.core.type.IAcmeStringValue;

public class AcmeStringValue extends AcmeValue implements IAcmeStringValue {
    private final String value;

    public AcmeStringValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * @return the value as an Armani string literal
     */
    @Override
    public String toString() {
        return ModelHelper.massageForExport(value == null ? "" : value);
    }
}
