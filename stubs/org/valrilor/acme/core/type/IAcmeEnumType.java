/* Stand-in for part of the Acme library (org.valrilor): an enumeration type */
package org.valrilor.acme.core.type;

import java.util.List;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeEnumType extends IAcmeType {
    List<String> getValues();
}
