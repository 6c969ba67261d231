/* Stand-in for part of the Acme library (org.valrilor): the checked exception a visitor of the Armani parse tree may throw */
package org.valrilor.armani.visitor;

public class ArmaniParserVisitorException extends Exception {
    private static final long serialVersionUID = 1L;

    public ArmaniParserVisitorException(String message) {
        super(message);
    }

    public ArmaniParserVisitorException(Throwable cause) {
        super(cause);
    }

    public ArmaniParserVisitorException(String message, Throwable cause) {
        super(message, cause);
    }
}
