/* Stand-in for part of the Acme library (org.valrilor): the type of sequences of values of one type */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeSequenceType extends IAcmeType {
    IAcmeType getSequenceType();
}
