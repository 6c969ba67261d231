/* Stand-in for part of the Acme library (org.valrilor): a syntax error the Armani parser recorded */
package org.valrilor.armani.parser;

import org.valrilor.acme.core.resource.AcmeRegion;
import org.valrilor.acme.environment.error.AcmeError;

/**
 * A syntax error: its message is the parse exception's and its region that of the offending
 * token (0-based lines and columns), or null when the exception names no token.
 */
public class ArmaniBuildingError extends AcmeError {
    private final AcmeRegion region;

    public ArmaniBuildingError(ParseException e) {
        super(null, e.getMessage());
        Token t = e.currentToken == null ? null
                : e.currentToken.next != null ? e.currentToken.next : e.currentToken;
        region = t == null ? null
                : new AcmeRegion(t.beginLine - 1, t.beginColumn - 1, t.endLine - 1, t.endColumn - 1);
    }

    public AcmeRegion getRegion() {
        return region;
    }

    @Override
    public String toString() {
        return region == null ? getMessageText()
                : "line " + (region.getBeginLine() + 1) + ", column " + (region.getBeginColumn() + 1) + ": "
                        + getMessageText();
    }
}
