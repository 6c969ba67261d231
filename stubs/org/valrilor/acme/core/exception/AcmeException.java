/* Stand-in for part of the Acme library (org.valrilor): an error in building or editing a model */
package org.valrilor.acme.core.exception;

public class AcmeException extends Exception {
    public AcmeException(String message) {
        super(message);
    }

    public AcmeException(String message, Throwable cause) {
        super(message, cause);
    }
}
