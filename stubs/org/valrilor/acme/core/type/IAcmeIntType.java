/* Stand-in for part of the Acme library (org.valrilor): the int type */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeIntType extends IAcmeType {
}
