/* Stand-in for part of the Acme library (org.valrilor): the string type */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeStringType extends IAcmeType {
}
