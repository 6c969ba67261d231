/* Stand-in for part of the Acme library (org.valrilor): the line layout of exported Armani text */
package org.valrilor.acme.adagio.io;

/**
 * The layout choices the Armani export follows.
 */
public interface IArmaniFormatter {
    /**
     * @return the text that indents a line by one level
     */
    String indentation();

    /**
     * @return whether a line break follows the "|" of a quantifier or set constructor
     */
    boolean newLineAfterSuchThat();
}
