/* Stand-in for part of the Acme library (org.valrilor): a reference to a property type or element type by name */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeAliasType extends IAcmeType {
    /**
     * @return the name of the type this one stands for
     */
    String getAliasedTypeName();
}
