/* Stand-in for part of the Acme library (org.valrilor): the default layout of exported Armani text */
package org.valrilor.armani;

import org.valrilor.acme.adagio.io.IArmaniFormatter;

/**
 * Indents by four spaces a level and breaks the line after the "|" of a quantifier or set
 * constructor.
 */
public class DefaultArmaniFormatter implements IArmaniFormatter {
    @Override
    public String indentation() {
        return "    ";
    }

    @Override
    public boolean newLineAfterSuchThat() {
        return true;
    }
}
