/* Stand-in for part of the Acme library (org.valrilor): how a type may be used */
package org.valrilor.acme.element;

import java.util.EnumSet;

public enum TypeVisibilityAttributes {
    /** the type is visible outside its family */
    PUBLIC,
    /** elements may be created of the type */
    INSTANTIABLE;

    public static EnumSet<TypeVisibilityAttributes> defaultVisibility() {
        return EnumSet.allOf(TypeVisibilityAttributes.class);
    }
}
