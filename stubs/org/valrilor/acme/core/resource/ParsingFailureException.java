/* Stand-in for part of the Acme library (org.valrilor): Armani text that does not parse */
package org.valrilor.acme.core.resource;

public class ParsingFailureException extends Exception {
    public ParsingFailureException(String message) {
        super(message);
    }
}
