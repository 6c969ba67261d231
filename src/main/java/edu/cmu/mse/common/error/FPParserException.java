/*
 * Exception that carries an FPError built from the same arguments as its superclass, so callers
 * can collect the error while getMessage and toString give the error's full line with file, line
 * number and element name instead of the bare message.
 */
package edu.cmu.mse.common.error;

import edu.cmu.mse.model.FPElement;

/**
 * Parser exception
 */
public class FPParserException extends FPException {
    private FPError error;

    public FPParserException(String errorCode, String message) {
        super(errorCode, message);
        this.error = new FPError(errorCode, message);
    }

    public FPParserException(String errorCode, String message, String filename, int lineno) {
        super(errorCode, message);
        this.error = new FPError(errorCode, message, filename, lineno);
    }

    public FPParserException(String errorCode, String message, FPElement element) {
        super(errorCode, message);
        this.error = new FPError(errorCode, message, element);
    }

    public FPError getError() {
        return error;
    }

    @Override
    public String getMessage() {
        return this.toString();
    }

    @Override
    public String toString() {
        return error.toString();
    }
}
