/* Stand-in for part of the Acme library (org.valrilor): the type of type values */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeTypeType extends IAcmeType {
}
