/* Stand-in for part of the Acme library (org.valrilor): helpers for types */
package org.valrilor.acme.type;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.element.property.IAcmePropertyType;

public class AcmeTypeHelper {
    /**
     * @return the type a property type stands for, through any number of property types; any
     *         other type itself
     */
    public static IAcmeType extractTypeStructure(IAcmeType type) {
        while (type instanceof IAcmePropertyType) {
            type = ((IAcmePropertyType) type).getTypeStructure();
        }
        return type;
    }
}
