/* Stand-in for part of the Acme library (org.valrilor): a stretch of a token stream */
package org.valrilor.armani;

import org.valrilor.armani.parser.Token;

/**
 * A stretch of a linked token stream, from its first token to its last.
 */
public class TokenRange {
    private final Token firstToken;
    private final Token lastToken;

    public TokenRange(Token firstToken, Token lastToken) {
        this.firstToken = firstToken;
        this.lastToken = lastToken;
    }

    public Token getFirstToken() {
        return firstToken;
    }

    public Token getLastToken() {
        return lastToken;
    }
}
