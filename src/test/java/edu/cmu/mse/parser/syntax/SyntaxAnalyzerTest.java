/*
 * Tests the syntax analyzer, which reads source from a reader under a file name and returns a
 * two-element array of the namespace tree and its symbol table. One test walks a model that mixes
 * comments, escapes, an enum, a dictionary and a topology. A parameterized table checks that each
 * syntax error throws FPParserException with code INVALID_SYNTAX, the file name and the line. Two
 * more tests cover a symbol defined twice and unnamed elements.
 */
package edu.cmu.mse.parser.syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPConnection;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPEnum;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPSymbolTable;
import edu.cmu.mse.model.FPTopology;

import java.io.StringReader;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SyntaxAnalyzerTest {

    /**
     * Each call builds a fresh analyzer over a string reader, with "t.fpp" as the file name the
     * errors must report.
     */
    private static Object[] parse(String source) throws Exception {
        return new SyntaxAnalyzer(new StringReader(source), "t.fpp").parse();
    }

    @Test
    void parseBuildsTheNamespaceAndItsSymbolTable() throws Exception {
        // The line comment, the block comment that spans two lines and the escaped quotes in the
        // comment attribute must all be skipped or unescaped for the later line number and
        // attribute checks to hold.
        Object[] result = parse(String.join("\n",
                "namespace N { // comment",
                "  /* a",
                "     block */ enum E { item A = -1; item B = 2; }",
                "  component C (kind = active, comment = \"say \\\"hi\\\"\") {",
                "    port p : P (direction = in);",
                "    dict events { item Ev (id = 0); }",
                "  }",
                "  system S { instance i : C; topology t { connection i.p -> j.q[3]; } }",
                "}"));
        // result[0] is the namespace tree and result[1] the symbol table built during the same
        // parse.
        FPNamespace namespace = (FPNamespace) result[0];
        FPSymbolTable st = (FPSymbolTable) result[1];

        FPEnum e = (FPEnum) namespace.getSubelement("E");
        // Item values keep their text, so -1 comes back as the string "-1" with its sign.
        assertEquals(Map.of("A", "-1", "B", "2"), e.getItems());
        assertEquals(false, e.hasSubelements());
        FPElement component = namespace.getSubelement("C");
        // Component C is stamped with namespace "N", but its port p has no namespace attribute
        // (asserted null below).
        assertEquals("N", component.getAttribute("namespace"));
        assertEquals("say \"hi\"", component.getAttribute("comment"));
        assertEquals(4, component.getDefinition().getLineNumber());
        FPElement port = component.getSubelement("p", "port");
        assertEquals("P", port.getAttribute("type"));
        assertNull(port.getAttribute("namespace"));
        FPConnection connection = (FPConnection) ((FPTopology) namespace.getSystem().getSubelement("t")).getSubelement(0);
        // The source connector i.p has no index in the text and reads back as "-1", while j.q[3]
        // gives index "3" and the id "j.q" without the brackets.
        assertEquals("-1", connection.getConnector("source").getIndex());
        assertEquals("3", connection.getConnector("target").getIndex());
        assertEquals("j.q", connection.getConnector("target").getConnectorId());

        // The root symbol is the namespace name, children are looked up by name one level at a
        // time, and searchElement follows a dotted path through component, dictionary and item.
        assertEquals("N", st.getElementSymbol());
        assertEquals(port, st.getChild("C").getChild("p").getElement());
        assertEquals("item", st.searchElement("C.events.Ev").getElementType());
        assertEquals("instance", st.searchElement("S.i").getElementType());
        // Enum items are not entered as children of the enum's symbol, unlike dictionary items.
        assertNull(st.getChild("E").getChild("A"));
    }

    /** "~" in a source stands for a new line */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "namespace N { widget w; }                                  | 1 | Unknown element kind \"widget\"",
        "namespace N {~ component C { connection a.b -> c.d; } }   | 2 | A connection is only allowed inside a topology",
        "namespace N { topology t { map a.b -> c.d; } }             | 1 | A map is only allowed inside a mapping",
        "namespace N { topology t { connection a.b[x] -> c.d; } }   | 1 | Index expected",
        "namespace N {~~ component C (kind = active)              | 3 | \";\" expected, found end of file",
        "namespace N { data_type T; } }                             | 1 | End of file expected",
        "namespace N {~ component C { port i (direction = in); } } | 2 | \":\" expected, found \"(\"",
        "namespace N { constant c = \"open~; }                     | 1 | Unterminated string",
        "namespace N { /* open                                      | 1 | Unterminated comment",
        "namespace N { data_type T # }                              | 1 | Unexpected character",
        "component C;                                               | 1 | \"namespace\" expected"})
    void syntaxErrorsCarryFileAndLine(String source, int line, String message) {
        FPParserException e = assertThrows(FPParserException.class, () -> parse(source.replace('~', '\n')));

        assertEquals("INVALID_SYNTAX", e.getError().getErrorCode());
        assertEquals("t.fpp", e.getError().getFilename());
        assertEquals(line, e.getError().getLineno());
        // The message is matched by prefix because more text may follow it; on failure the
        // exception's own message is shown.
        assertEquals(true, e.getError().getMessage().startsWith(message), e.getMessage());
    }

    @Test
    void aSymbolDefinedTwiceIsAnError() {
        FPParserException e = assertThrows(FPParserException.class,
                () -> parse("namespace N { data_type T; data_type T; }"));

        // A duplicate definition raises the same exception type, but with code SYMBOL_TABLE_ERROR
        // instead of INVALID_SYNTAX.
        assertEquals("SYMBOL_TABLE_ERROR", e.getError().getErrorCode());
    }

    @Test
    void unnamedElementsStayOutOfTheSymbolTable() throws Exception {
        Object[] result = parse("namespace N { port_type P { return : T; } }");

        // The nameless return declaration still becomes a subelement of port type P, yet P's
        // symbol table entry has no children.
        assertInstanceOf(FPElement.class, ((FPNamespace) result[0]).getSubelement("P").getSubelement(0));
        assertEquals(0, ((FPSymbolTable) result[1]).getChild("P").getChildren().size());
    }
}
