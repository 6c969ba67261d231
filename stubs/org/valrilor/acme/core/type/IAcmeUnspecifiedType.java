/* Stand-in for part of the Acme library (org.valrilor): the type of a property declared without one */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeUnspecifiedType extends IAcmeType {
}
