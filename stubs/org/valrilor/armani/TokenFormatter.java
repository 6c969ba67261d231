/* Stand-in for part of the Acme library (org.valrilor): lays out token streams */
package org.valrilor.armani;

import java.util.List;

import org.valrilor.armani.parser.ArmaniParserConstants;
import org.valrilor.armani.parser.Token;

/**
 * Lays out a linked token stream. A relativized token holds, in {@code beginLine}, the number of
 * line breaks before it and, in {@code beginColumn}, the number of spaces before it on its line.
 */
public class TokenFormatter {
    private static final String INDENT = "    ";

    /**
     * Turns the tokens' positions in the text into the gaps before them.
     */
    public static void relativizeTokenStream(Token first) {
        int line = 1;
        int column = 0;
        for (Token t = first; t != null; t = t.next) {
            int beginLine = t.beginLine;
            int beginColumn = t.beginColumn;
            t.beginLine = Math.max(0, beginLine - line);
            t.beginColumn = Math.max(0, t.beginLine == 0 ? beginColumn - column - 1 : beginColumn - 1);
            line = t.endLine;
            column = t.endColumn;
        }
    }

    /**
     * Sets the gaps of a relativized stream to the standard layout: a line break after "{", ";"
     * and "}" and before "}", the body of a block indented, one space between other tokens but
     * none before ";", ",", ")", "." and ".." or after "(", "." and "..".
     */
    public static void formatRelativizedTokenStream(Token first) {
        int depth = 0;
        Token previous = null;
        for (Token t = first; t != null; t = t.next) {
            if (t.kind == ArmaniParserConstants.RBRACE) {
                depth--;
            }
            boolean breakBefore = previous != null && (t.kind == ArmaniParserConstants.RBRACE
                    || previous.kind == ArmaniParserConstants.LBRACE || previous.kind == ArmaniParserConstants.SEMICOLON
                    || previous.kind == ArmaniParserConstants.RBRACE && t.kind != ArmaniParserConstants.SEMICOLON);
            t.beginLine = breakBefore ? 1 : 0;
            t.beginColumn = breakBefore ? depth * INDENT.length()
                    : previous == null || tight(previous.image, t.image) ? 0 : 1;
            if (t.kind == ArmaniParserConstants.LBRACE) {
                depth++;
            }
            previous = t;
        }
    }

    private static boolean tight(String before, String token) {
        return List.of(";", ",", ")", ".", "..").contains(token) || List.of("(", ".", "..").contains(before);
    }
}
