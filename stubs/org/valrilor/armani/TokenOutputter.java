/* Stand-in for part of the Acme library (org.valrilor): writes token streams as text */
package org.valrilor.armani;

import org.valrilor.armani.parser.Token;

/**
 * Writes relativized tokens (see {@link TokenFormatter}) back as text.
 */
public class TokenOutputter {
    private final StringBuffer out;

    public TokenOutputter(StringBuffer out) {
        this.out = out;
    }

    /**
     * Appends the token's line breaks, spaces and image.
     *
     * @param withSpecialTokens whether the special tokens before it are written too
     */
    public void pushToken(Token token, boolean withSpecialTokens) {
        if (withSpecialTokens && token.specialToken != null) {
            Token special = token.specialToken;
            while (special.specialToken != null) {
                special = special.specialToken;
            }
            for (; special != null; special = special.next) {
                pushToken(special, false);
            }
        }
        out.append("\n".repeat(token.beginLine)).append(" ".repeat(token.beginColumn)).append(token.image);
    }
}
