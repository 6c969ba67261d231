/* Stand-in for part of the Acme library (org.valrilor): the type of sequences of values of one type */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.type.IAcmeSequenceType;

public class AcmeSequenceType extends AcmeDataType implements IAcmeSequenceType {
    private final IAcmeType sequenceType;

    public AcmeSequenceType(IAcmeType sequenceType) {
        super("sequence<" + (sequenceType == null ? "" : sequenceType.getName()) + (sequenceType instanceof AcmeSequenceType ? " >" : ">"));
        this.sequenceType = sequenceType;
    }

    @Override
    public IAcmeType getSequenceType() {
        return sequenceType;
    }
}
