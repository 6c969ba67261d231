/*
 * Records one error as a code, a message and an optional source location and element, and renders
 * them into a single line. The element constructor takes file and line from the element's
 * definition; equality and hashing compare only that rendered line.
 */
package edu.cmu.mse.common.error;

import edu.cmu.mse.common.FPConstants;
import edu.cmu.mse.model.FPElement;

/**
 * Error class
 */
public class FPError {
    private String errorCode;
    /**
     * Left at 0, and filename at null, when the two-argument constructor is used.
     */
    private int lineno;
    private String filename;
    private String message;
    private FPElement element;

    public FPError(String errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public FPError(String errorCode, String message, String filename, int lineno) {
        this(errorCode, message);
        this.filename = filename;
        this.lineno = lineno;
    }

    public FPError(String errorCode, String message, FPElement element) {
        this(errorCode, message);
        if (element != null) {
            this.element = element;
            this.lineno = element.getDefinition().getLineNumber();
            this.filename = element.getDefinition().getFileName();
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getLineno() {
        return lineno;
    }

    public String getFilename() {
        return filename;
    }

    public String getMessage() {
        return message;
    }

    public String getFullMessage() {
        return buildErrorMsg();
    }

    private String buildErrorMsg() {
        StringBuilder sb = new StringBuilder();

        if (this.filename != null && !this.filename.isEmpty()) {
            sb.append(this.filename).append(" line ").append(lineno).append(": ");
        }

        sb.append(this.message);

        if (element != null) {
            sb.append(" in ");
            if (element.hasAttribute(FPConstants.ATTR_NAME)) {
                sb.append(element.getAttribute(FPConstants.ATTR_NAME));
            } else {
                sb.append(element.toString());
            }
        }

        return sb.toString();
    }

    public String toString() {
        return buildErrorMsg();
    }

    /**
     * Two errors with different codes but the same rendered text are equal.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof FPError)) {
            return false;
        }

        FPError c = (FPError) o;
        return this.toString().equals(c.toString());
    }

    public int hashCode() {
        return this.toString().hashCode();
    }
}
