/* Stand-in for part of the Acme library (org.valrilor): a string value made outside a model */
package org.valrilor.acme.model.util.core;

import org.valrilor.basicmodel.core.AcmeStringValue;

public class UMStringValue extends AcmeStringValue {
    public UMStringValue(String value) {
        super(value);
    }
}
