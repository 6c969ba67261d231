/* Stand-in for part of the Acme library (org.valrilor): a type referred to by name */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.type.IAcmeAliasType;

/**
 * A type written by the name of a property type or element type, resolved where it is used.
 */
public class AcmeAliasType extends AcmeDataType implements IAcmeAliasType {
    public AcmeAliasType(String aliasedTypeName) {
        super(aliasedTypeName);
    }

    @Override
    public String getAliasedTypeName() {
        return getName();
    }
}
