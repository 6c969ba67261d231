/* Stand-in for part of the Acme library (org.valrilor): the float type */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeFloatType extends IAcmeType {
}
