/* Stand-in for part of the Acme library (org.valrilor): an error raised while visiting a model */
package org.valrilor.acme.core.exception;

public class AcmeVisitorException extends AcmeException {
    public AcmeVisitorException(String message) {
        super(message);
    }

    public AcmeVisitorException(String message, Throwable cause) {
        super(message, cause);
    }
}
