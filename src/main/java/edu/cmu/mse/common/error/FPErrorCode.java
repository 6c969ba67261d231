/*
 * String error codes passed as the errorCode argument of FPError and of the exceptions built on
 * it; each value is the constant's own name, so a code prints the same as its identifier.
 */
package edu.cmu.mse.common.error;

/**
 * Error code
 */
public class FPErrorCode {
    public static final String PROPERTY_ERROR = "PROPERTY_ERROR";
    public static final String ELEMENT_DOES_NOT_EXIST = "ELEMENT_DOES_NOT_EXIST";
    public static final String SUBELEMENT_DOES_NOT_EXIST = "SUBELEMENT_DOES_NOT_EXIST";
    public static final String PROPERTY_DOES_NOT_EXIST = "PROPERTY_DOES_NOT_EXIST";

    public static final String NOT_KNOWN_CHILD_TAG = "NOT_KNOWN_CHILD_TAG";
    /**
     * The XML generator reports a failed DocumentBuilder setup under PARSER_EXCEPTION.
     */
    public static final String PARSER_EXCEPTION = "PARSER_EXCEPTION";
    public static final String IO_EXCEPTION = "IO_EXCEPTION";
    public static final String NO_FILE_FOUND = "NO_FILE_FOUND";

    public static final String XML_TRANSFORM_EXP = "XML_TRANSFORM_EXP";

    public static final String DOMAIN_MODEL_NOT_EXIST = "DOMAIN_MODEL_NOT_EXIST";
    public static final String INVALID_ELEMENT_TYPE = "INVALID_ELEMENT_TYPE";
    public static final String INVALID_SYNTAX = "INVALID_SYNTAX";

    public static final String ACME_MODEL_FAIL = "ACME_MODEL_FAIL";
    public static final String INTERNAL_ERROR = "INTERNAL_ERROR";

    // symbol table
    public static final String SYMBOL_TABLE_ERROR = "SYMBOL_TABLE_ERROR";



}
