/* Stand-in for part of the Acme library (org.valrilor): the built-in property types */
package org.valrilor.acme.model;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.type.IAcmeAnyType;
import org.valrilor.acme.core.type.IAcmeBooleanType;
import org.valrilor.acme.core.type.IAcmeDoubleType;
import org.valrilor.acme.core.type.IAcmeFloatType;
import org.valrilor.acme.core.type.IAcmeIntType;
import org.valrilor.acme.core.type.IAcmeStringType;
import org.valrilor.acme.core.type.IAcmeTypeType;
import org.valrilor.acme.core.type.IAcmeUnspecifiedType;
import org.valrilor.basicmodel.core.AcmeDataType;

/**
 * The built-in types, one shared instance each.
 */
public class DefaultAcmeModel {
    private static final class IntType extends AcmeDataType implements IAcmeIntType {
        IntType() {
            super("int");
        }
    }

    private static final class FloatType extends AcmeDataType implements IAcmeFloatType {
        FloatType() {
            super("float");
        }
    }

    private static final class DoubleType extends AcmeDataType implements IAcmeDoubleType {
        DoubleType() {
            super("double");
        }
    }

    private static final class StringType extends AcmeDataType implements IAcmeStringType {
        StringType() {
            super("string");
        }
    }

    private static final class BooleanType extends AcmeDataType implements IAcmeBooleanType {
        BooleanType() {
            super("boolean");
        }
    }

    private static final class AnyType extends AcmeDataType implements IAcmeAnyType {
        AnyType() {
            super("any");
        }
    }

    private static final class TypeType extends AcmeDataType implements IAcmeTypeType {
        TypeType() {
            super("type");
        }
    }

    private static final class UnspecifiedType extends AcmeDataType implements IAcmeUnspecifiedType {
        UnspecifiedType() {
            super("");
        }
    }

    private static final IAcmeIntType INT = new IntType();
    private static final IAcmeFloatType FLOAT = new FloatType();
    private static final IAcmeDoubleType DOUBLE = new DoubleType();
    private static final IAcmeStringType STRING = new StringType();
    private static final IAcmeBooleanType BOOLEAN = new BooleanType();
    private static final IAcmeType ANY = new AnyType();
    private static final IAcmeType TYPE = new TypeType();
    private static final IAcmeUnspecifiedType UNSPECIFIED = new UnspecifiedType();

    public static IAcmeIntType defaultIntType() {
        return INT;
    }

    public static IAcmeFloatType defaultFloatType() {
        return FLOAT;
    }

    public static IAcmeDoubleType defaultDoubleType() {
        return DOUBLE;
    }

    public static IAcmeStringType defaultStringType() {
        return STRING;
    }

    public static IAcmeBooleanType defaultBooleanType() {
        return BOOLEAN;
    }

    public static IAcmeType defaultAnyType() {
        return ANY;
    }

    public static IAcmeType defaultTypeType() {
        return TYPE;
    }

    public static IAcmeUnspecifiedType defaultUnspecifiedType() {
        return UNSPECIFIED;
    }
}
