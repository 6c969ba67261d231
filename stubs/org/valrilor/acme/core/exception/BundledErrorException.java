/* Stand-in for part of the Acme library (org.valrilor): several errors of one parse, thrown together */
package org.valrilor.acme.core.exception;

import java.util.ArrayList;
import java.util.List;

import org.valrilor.armani.parser.ArmaniBuildingError;

/**
 * The errors found in a text that did not parse; the message lists them, one a line.
 */
public class BundledErrorException extends AcmeException {
    private final List<ArmaniBuildingError> errors;

    public BundledErrorException(String message, List<ArmaniBuildingError> errors) {
        super(message + errors.stream().map(e -> "\n" + e).reduce("", String::concat));
        this.errors = new ArrayList<>(errors);
    }

    public List<ArmaniBuildingError> getErrors() {
        return errors;
    }
}
