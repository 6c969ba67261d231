/*
 * Recursive-descent parser for one file, with a hand-written lexer that keeps one character of
 * lookahead in ch and one token in kind, text and tokenLine. The grammar methods consume tokens
 * only through accept, expect, name and next. parse must be called first because it primes ch and
 * the first token. block and element recurse with the braces; each named element gets its own
 * symbol table from st.addElement, and its children are registered there. Enum items go into the
 * enum's map rather than the tree, and every failure is an FPParserException with INVALID_SYNTAX,
 * the file name and a line.
 */
package edu.cmu.mse.parser.syntax;

import edu.cmu.mse.common.FPConstants;
import edu.cmu.mse.common.error.FPErrorCode;
import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPComponent;
import edu.cmu.mse.model.FPConnection;
import edu.cmu.mse.model.FPConnector;
import edu.cmu.mse.model.FPDefinition;
import edu.cmu.mse.model.FPDictionary;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPEnum;
import edu.cmu.mse.model.FPInstance;
import edu.cmu.mse.model.FPMap;
import edu.cmu.mse.model.FPMapping;
import edu.cmu.mse.model.FPMember;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPPipe;
import edu.cmu.mse.model.FPPort;
import edu.cmu.mse.model.FPPortType;
import edu.cmu.mse.model.FPReturn;
import edu.cmu.mse.model.FPSubPortInstance;
import edu.cmu.mse.model.FPSubPortType;
import edu.cmu.mse.model.FPSubsystem;
import edu.cmu.mse.model.FPSymbolTable;
import edu.cmu.mse.model.FPSystem;
import edu.cmu.mse.model.FPTopology;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

/**
 * The syntax analyser turns one .fpp file into its namespace and the namespace's symbol table.
 *
 * <pre>
 * file      := "namespace" NAME "{" decl* "}" EOF
 * decl      := pipe | element
 * element   := KIND [NAME] [":" QNAME] ["=" value] [attrs] ( "{" decl* "}" | ";" )
 *              (":" QNAME is required for port, instance, arg and sub_port_instance)
 * pipe      := ("connection" | "map") connector "-&gt;" connector [attrs] ";"
 * connector := QNAME ["[" INT "]"]
 * attrs     := "(" attr ("," attr)* ")"
 * attr      := NAME "=" value
 * value     := QNAME | INT | FLOAT | STRING | "-" INT
 * </pre>
 */
public class SyntaxAnalyzer {
    /**
     * The keywords accepted at the start of a declaration; block sends connection and map to pipe
     * first, and any other NAME not listed here is rejected by element.
     */
    private static final List<String> KINDS = Arrays.asList(FPConstants.COMPONENT, FPConstants.PORT,
            FPConstants.PORT_TYPE, FPConstants.ARGUMENT, FPConstants.RETURN, FPConstants.DATA_TYPE, FPConstants.ENUM,
            FPConstants.ITEM, FPConstants.SUB_PORT_TYPE, FPConstants.MEMBER, FPConstants.INCLUDE, FPConstants.IMPORT,
            FPConstants.SYSTEM, FPConstants.INSTANCE, FPConstants.SUBSYSTEM, FPConstants.TOPOLOGY,
            FPConstants.MAPPING, FPConstants.SUB_PORT_INSTANCE, FPConstants.CONSTANT, FPConstants.DICTIONARY);
    /** The kinds whose type the type checker resolves, so they must declare one */
    private static final List<String> TYPED_KINDS = Arrays.asList(FPConstants.PORT, FPConstants.INSTANCE,
            FPConstants.ARGUMENT, FPConstants.SUB_PORT_INSTANCE);

    /** Token kinds */
    private enum Kind { NAME, INT, FLOAT, STRING, SYMBOL, EOF }

    /**
     * Read one character at a time by read; the parser never closes it.
     */
    private final Reader reader;
    /**
     * Copied into every FPDefinition and every error, so reported locations name this file.
     */
    private final String fileName;

    /** The current character, -1 at the end */
    private int ch;
    /**
     * Counts the newlines consumed so far, starting at 1; read advances it when it moves past a
     * '\n'.
     */
    private int line = 1;

    /** The current token */
    private Kind kind;
    /**
     * For a STRING token this is the content without quotes and with each backslash dropped; at
     * end of file it is "".
     */
    private String text;
    /**
     * The line of the current token's first character; element definitions and error messages use
     * it.
     */
    private int tokenLine;

    /**
     * Set once by parse and copied as the namespace attribute onto every top-level element.
     */
    private String namespaceName;

    public SyntaxAnalyzer(Reader reader, String fileName) {
        this.reader = reader;
        this.fileName = fileName;
    }

    /**
     * Parses the whole file.
     *
     * @return the namespace and its symbol table
     * @throws FPParserException on a syntax error, or a symbol defined twice
     * @throws IOException when the file cannot be read
     */
    public Object[] parse() throws FPParserException, IOException {
        // next lexes from ch, so the first character must be loaded before the first token;
        // otherwise ch would still be 0.
        ch = reader.read();
        next();
        // Captured before next moves on, so the namespace's definition points at the keyword's
        // line.
        int nsLine = tokenLine;
        if (!isName(FPConstants.NAMESPACE)) {
            throw error("\"namespace\" expected");
        }
        next();
        namespaceName = name();
        FPNamespace namespace = new FPNamespace(namespaceName, fileName, nsLine);
        FPSymbolTable st = new FPSymbolTable(namespaceName, namespace);
        // The namespace body is the only top-level block; anything after its closing brace is
        // rejected just below.
        block(namespace, st);
        if (kind != Kind.EOF) {
            throw error("End of file expected");
        }
        // Untyped pair: index 0 is the FPNamespace and index 1 its FPSymbolTable, so callers must
        // cast.
        return new Object[] {namespace, st};
    }

    // "{" decl* "}"
    private void block(FPElement parent, FPSymbolTable st) throws FPParserException, IOException {
        expect("{");
        // End of file inside a block is a NAME check failure, e.g. a missing '}' reports
        // "Declaration expected, found end of file".
        while (!isSymbol("}")) {
            if (kind != Kind.NAME) {
                throw error("Declaration expected");
            }
            if (isName(FPConstants.CONNECTION) || isName(FPConstants.MAP)) {
                pipe(parent);
            } else {
                element(parent, st);
            }
        }
        // Consumes the closing brace so the caller sees the token after it.
        next();
    }

    private void element(FPElement parent, FPSymbolTable st) throws FPParserException, IOException {
        // The keyword is still the current token here; next is called only after it is validated.
        String elementKind = text;
        int elementLine = tokenLine;
        if (!KINDS.contains(elementKind)) {
            throw error("Unknown element kind \"" + elementKind + "\"");
        }
        next();
        FPElement element = newElement(elementKind);
        // The definition line is the keyword's line, not the name's.
        element.setDefinition(new FPDefinition(fileName, elementLine));
        // The name is optional: any NAME right after the keyword is taken as it, so "component C
        // {" names the element while "component {" leaves it unnamed.
        if (kind == Kind.NAME) {
            element.addAttribute(FPConstants.ATTR_NAME, name());
        }
        // The type may be dotted, e.g. "instance pinger : Ref.Pinger;" stores type "Ref.Pinger";
        // the kinds in TYPED_KINDS fail here without it.
        if (accept(":")) {
            element.addAttribute(FPConstants.ATTR_TYPE, qualifiedName());
        } else if (TYPED_KINDS.contains(elementKind)) {
            throw error("\":\" expected");
        }
        // E.g. "constant max = -5;" stores value "-5", since value folds a leading minus into the
        // number.
        if (accept("=")) {
            element.addAttribute(FPConstants.ATTR_VALUE, value());
        }
        // These run after name and type are set, so "(name = x)" replaces the name, and because
        // the symbol table entry is made further down, x is the name registered.
        attributes(element);
        if (parent instanceof FPNamespace) {
            element.addAttribute(FPConstants.ATTR_NAMESPACE, namespaceName);
        }

        // An item inside an enum becomes a map entry from name to value (null without "="). It is
        // neither a subelement nor a symbol, and it must end with ';', so an item with a body is a
        // syntax error.
        if (parent instanceof FPEnum && FPConstants.ENUM_ITEM.equals(elementKind)) {
            ((FPEnum) parent).addItem(element.getName(), element.getAttribute(FPConstants.ATTR_VALUE));
            expect(";");
            return;
        }
        // Added before its body is parsed, so subelements keep source order.
        parent.addElement(element);
        // An unnamed element shares its parent's table, so its named children are registered in
        // the enclosing scope.
        FPSymbolTable elementST = element.hasAttribute(FPConstants.ATTR_NAME) ? st.addElement(element) : st;
        if (isSymbol("{")) {
            block(element, elementST);
        } else {
            expect(";");
        }
    }

    private void pipe(FPElement parent) throws FPParserException, IOException {
        String pipeKind = text;
        int pipeLine = tokenLine;
        // The placement checks run before next, so the error reports the keyword itself, e.g.
        // "found \"connection\"".
        if (FPConstants.CONNECTION.equals(pipeKind) && !(parent instanceof FPTopology)) {
            throw error("A connection is only allowed inside a topology");
        }
        if (FPConstants.MAP.equals(pipeKind) && !(parent instanceof FPMapping)) {
            throw error("A map is only allowed inside a mapping");
        }
        next();
        // E.g. "connection a.out[2] -> b.in;" yields source a.out with index 2 and target b.in
        // with index -1.
        FPConnector source = connector();
        expect("->");
        FPConnector target = connector();
        // FPConnection retypes both connectors to "source" and "target" in place.
        FPPipe pipe = FPConstants.CONNECTION.equals(pipeKind)
                ? new FPConnection(source, target, fileName, pipeLine)
                : new FPMap(source, target, fileName, pipeLine);
        attributes(pipe);
        expect(";");
        // Pipes are never entered in a symbol table; they are found only as subelements of their
        // topology or mapping.
        parent.addElement(pipe);
    }

    // QNAME ["[" INT "]"]
    private FPConnector connector() throws FPParserException, IOException {
        // Taken before qualifiedName consumes the path, so the connector's line is that of its
        // first name.
        int connectorLine = tokenLine;
        String id = qualifiedName();
        // -1 marks a missing index; FPConnector stores it as the string "-1".
        int index = -1;
        if (accept("[")) {
            // Only an unsigned INT is accepted, so "[-1]" fails with "Index expected" because '-'
            // is a SYMBOL token.
            if (kind != Kind.INT) {
                throw error("Index expected");
            }
            index = Integer.parseInt(text);
            next();
            expect("]");
        }
        return new FPConnector(id, index, fileName, connectorLine);
    }

    // [ "(" attr ("," attr)* ")" ]
    private void attributes(FPElement element) throws FPParserException, IOException {
        if (accept("(")) {
            // At least one pair is required, so "()" fails with "Name expected". A repeated name
            // keeps the last value, since addAttribute replaces it.
            do {
                String attribute = name();
                expect("=");
                element.addAttribute(attribute, value());
            } while (accept(","));
            expect(")");
        }
    }

    private String value() throws FPParserException, IOException {
        // Only integers can be negative: "-2.5" fails with "Number expected" because the token
        // after '-' is a FLOAT.
        if (accept("-")) {
            if (kind != Kind.INT) {
                throw error("Number expected");
            }
            String number = "-" + text;
            next();
            return number;
        }
        if (kind == Kind.NAME) {
            return qualifiedName();
        }
        // Strings come back without quotes, so the values "5" and 5 are the same string.
        if (kind == Kind.INT || kind == Kind.FLOAT || kind == Kind.STRING) {
            String value = text;
            next();
            return value;
        }
        throw error("Value expected");
    }

    private String qualifiedName() throws FPParserException, IOException {
        // Dots are separate tokens, so "a . b" gives "a.b", and a trailing dot as in "a.;" fails
        // with "Name expected".
        StringBuilder sb = new StringBuilder(name());
        while (accept(FPConstants.DOT)) {
            sb.append(FPConstants.DOT).append(name());
        }
        return sb.toString();
    }

    private String name() throws FPParserException, IOException {
        if (kind != Kind.NAME) {
            throw error("Name expected");
        }
        String name = text;
        next();
        return name;
    }

    private static FPElement newElement(String elementKind) {
        switch (elementKind) {
            case FPConstants.COMPONENT:
                return new FPComponent();
            case FPConstants.PORT:
                return new FPPort();
            case FPConstants.PORT_TYPE:
                return new FPPortType();
            case FPConstants.RETURN:
                return new FPReturn();
            case FPConstants.ENUM:
                return new FPEnum();
            case FPConstants.SUB_PORT_TYPE:
                return new FPSubPortType();
            case FPConstants.MEMBER:
                return new FPMember();
            case FPConstants.SYSTEM:
                return new FPSystem();
            case FPConstants.INSTANCE:
                return new FPInstance();
            case FPConstants.SUBSYSTEM:
                return new FPSubsystem();
            case FPConstants.TOPOLOGY:
                return new FPTopology();
            case FPConstants.MAPPING:
                return new FPMapping();
            case FPConstants.SUB_PORT_INSTANCE:
                return new FPSubPortInstance();
            case FPConstants.DICTIONARY:
                return new FPDictionary();
            // Kinds listed in KINDS without a case here, such as arguments and constants, become
            // plain FPElements whose element type is the keyword.
            default:
                FPElement element = new FPElement();
                element.setElementType(elementKind);
                return element;
        }
    }

    private boolean isName(String name) {
        return kind == Kind.NAME && text.equals(name);
    }

    private boolean isSymbol(String symbol) {
        return kind == Kind.SYMBOL && text.equals(symbol);
    }

    /**
     * Consumes the token only when it matches, which lets optional parts like "[", "=" and "(" be
     * probed without side effects.
     */
    private boolean accept(String symbol) throws FPParserException, IOException {
        if (isSymbol(symbol)) {
            next();
            return true;
        }
        return false;
    }

    private void expect(String symbol) throws FPParserException, IOException {
        if (!accept(symbol)) {
            throw error("\"" + symbol + "\" expected");
        }
    }

    private FPParserException error(String message) {
        // E.g. a missing semicolon before '}' gives "\";\" expected, found \"}\"", located at the
        // current token's line.
        String found = kind == Kind.EOF ? "end of file" : "\"" + text + "\"";
        return new FPParserException(FPErrorCode.INVALID_SYNTAX, message + ", found " + found, fileName, tokenLine);
    }

    // reads the next token into kind, text and tokenLine
    private void next() throws FPParserException, IOException {
        // Skipping first makes tokenLine the line of the token itself, not of the blank lines or
        // comments before it.
        skipBlanksAndComments();
        tokenLine = line;
        StringBuilder sb = new StringBuilder();
        if (ch == -1) {
            kind = Kind.EOF;
            text = "";
        } else if (Character.isLetter(ch) || ch == '_') {
            while (Character.isLetterOrDigit(ch) || ch == '_') {
                sb.append((char) ch);
                read();
            }
            kind = Kind.NAME;
        } else if (Character.isDigit(ch)) {
            kind = Kind.INT;
            digits(sb);
            // Any '.' right after the digits is taken into the number, so "3." is FLOAT "3." and
            // "1.x" lexes as "1." then NAME x, while ".5" lexes as "." then INT 5.
            if (ch == '.') {
                kind = Kind.FLOAT;
                sb.append('.');
                read();
                digits(sb);
            }
        } else if (ch == '"') {
            kind = Kind.STRING;
            read();
            while (ch != '"') {
                if (ch == -1 || ch == '\n') {
                    throw new FPParserException(FPErrorCode.INVALID_SYNTAX, "Unterminated string", fileName, tokenLine);
                }
                // A backslash keeps the next character as is, with no translation: \" gives a
                // quote and \n gives the letter n.
                if (ch == '\\') {
                    read();
                }
                sb.append((char) ch);
                read();
            }
            // Skips the closing quote so it does not become the next token.
            read();
        } else {
            kind = Kind.SYMBOL;
            sb.append((char) ch);
            read();
            // "->" is the only two-character symbol; a '-' not followed by '>' stays a single "-"
            // for negative values.
            if (sb.charAt(0) == '-' && ch == '>') {
                sb.append('>');
                read();
            } else if ("{}()[],;:=.-".indexOf(sb.charAt(0)) < 0) {
                // Set before the throw so the message shows the offending character.
                text = sb.toString();
                throw error("Unexpected character");
            }
        }
        text = sb.toString();
    }

    private void digits(StringBuilder sb) throws IOException {
        while (Character.isDigit(ch)) {
            sb.append((char) ch);
            read();
        }
    }

    private void skipBlanksAndComments() throws FPParserException, IOException {
        while (true) {
            if (Character.isWhitespace(ch)) {
                read();
            } else if (ch == '/') {
                int commentLine = line;
                read();
                if (ch == '/') {
                    // The newline is left in ch and consumed as whitespace, so read still counts
                    // it.
                    while (ch != '\n' && ch != -1) {
                        read();
                    }
                } else if (ch == '*') {
                    read();
                    int previous = 0;
                    while (!(previous == '*' && ch == '/')) {
                        if (ch == -1) {
                            // Reported at the line where the comment opened, not where the file
                            // ends.
                            throw new FPParserException(FPErrorCode.INVALID_SYNTAX, "Unterminated comment", fileName,
                                    commentLine);
                        }
                        previous = ch;
                        read();
                    }
                    read();
                } else {
                    // A lone '/' is not a token; tokenLine is set here because next has not set it
                    // yet.
                    tokenLine = commentLine;
                    kind = Kind.SYMBOL;
                    text = "/";
                    throw error("Unexpected character");
                }
            } else {
                return;
            }
        }
    }

    private void read() throws IOException {
        // The line advances when moving past a '\n', so the newline itself counts as part of the
        // line it ends.
        if (ch == '\n') {
            line++;
        }
        ch = reader.read();
    }
}
