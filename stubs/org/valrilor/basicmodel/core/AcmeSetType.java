/* Stand-in for part of the Acme library (org.valrilor): the type of sets of values of one type */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.type.IAcmeSetType;

public class AcmeSetType extends AcmeDataType implements IAcmeSetType {
    private final IAcmeType setType;

    public AcmeSetType(IAcmeType setType) {
        super("set{" + (setType == null ? "" : setType.getName()) + "}");
        this.setType = setType;
    }

    @Override
    public IAcmeType getSetType() {
        return setType;
    }
}
