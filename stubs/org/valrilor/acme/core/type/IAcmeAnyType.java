/* Stand-in for part of the Acme library (org.valrilor): the type every value has */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeAnyType extends IAcmeType {
}
