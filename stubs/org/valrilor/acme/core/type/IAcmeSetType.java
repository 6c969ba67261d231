/* Stand-in for part of the Acme library (org.valrilor): the type of sets of values of one type */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeSetType extends IAcmeType {
    IAcmeType getSetType();
}
