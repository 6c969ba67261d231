/* Stand-in for part of the Acme library (org.valrilor): the shared built-in property types */
package org.valrilor.acme.model;

import org.valrilor.acme.core.type.IAcmeIntType;
import org.valrilor.acme.core.type.IAcmeStringType;

public class DefaultAcmeModel {
    private static final IAcmeIntType INT_TYPE = () -> "int";
    private static final IAcmeStringType STRING_TYPE = () -> "string";

    public static IAcmeIntType defaultIntType() {
        return INT_TYPE;
    }

    public static IAcmeStringType defaultStringType() {
        return STRING_TYPE;
    }
}
