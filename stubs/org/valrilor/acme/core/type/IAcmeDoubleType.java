/* Stand-in for part of the Acme library (org.valrilor): the double type */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeDoubleType extends IAcmeType {
}
