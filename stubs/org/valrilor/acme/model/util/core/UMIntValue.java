/* Stand-in for part of the Acme library (org.valrilor): an int value made outside a model */
package org.valrilor.acme.model.util.core;

import org.valrilor.basicmodel.core.AcmeIntValue;

public class UMIntValue extends AcmeIntValue {
    public UMIntValue(int value) {
        super(value);
    }
}
