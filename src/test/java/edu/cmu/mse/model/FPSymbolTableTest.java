package edu.cmu.mse.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.parser.syntax.SyntaxAnalyzer;

import java.io.StringReader;

import org.junit.jupiter.api.Test;

/**
 * Checks FPSymbolTable lookups and merging on tables that SyntaxAnalyzer builds from small
 * sources. One root table takes each parsed table through addSymbolTable, and the lookups then run
 * from that root.
 */
class FPSymbolTableTest {

    private static FPSymbolTable table(String source) throws Exception {
        // The second item of the array returned by parse is the symbol table of the source.
        return (FPSymbolTable) new SyntaxAnalyzer(new StringReader(source), "t.fpp").parse()[1];
    }

    @Test
    void searchFollowsTheTypeOfAnElementAndSkipsTheSuffixOfASymbol() throws Exception {
        FPSymbolTable root = new FPSymbolTable();
        root.addSymbolTable(table("namespace N { component C { port p : P; } system S { instance i : C; } }"));
        // The symbol q$2 has a suffix after the dollar sign, yet the search for C.q still finds
        // it.
        root.addChild("N.C", new FPElement("q$2"));

        // i is an instance of C, so i.p resolves through C to port p and gives its declared
        // element type, port.
        assertEquals("port", root.searchElementDeclaredType("i.p"));
        assertEquals("N", root.searchElementNameSpace("C"));
        assertEquals("q$2", root.searchElement("C.q").getElementSymbol());
        // An unknown member of a known instance gives null, not an exception.
        assertNull(root.searchElement("i.x"));
        assertEquals("N.C", root.searchElement("C").getElementNameWithNamespace());
    }

    @Test
    void tablesOfOneNamespaceMerge() throws Exception {
        FPSymbolTable root = new FPSymbolTable();
        root.addSymbolTable(table("namespace N { component C { port p : P; } }"));
        root.addSymbolTable(table("namespace N { component C { port q : P; } data_type T; }"));

        FPSymbolTable n = root.getChild("N");
        // Component C and data type T end up under the one N, C holds both p and q, and the root
        // still has a single child.
        assertEquals(2, n.getChildren().size());
        assertEquals(2, n.getChild("C").getChildren().size());
        assertEquals(1, root.getChildren().size());
    }

    @Test
    void addingAChildUnderAMissingPathCreatesItAndRefusesDuplicates() throws Exception {
        FPSymbolTable root = new FPSymbolTable();
        root.addChild("A.B", new FPElement("x"));

        assertEquals("x", root.getChild("A").getChild("B").getChild("x").getElementSymbol());
        // A second element with the same symbol at the same path throws FPParserException.
        assertThrows(FPParserException.class, () -> root.addChild("A.B", new FPElement("x")));
    }
}
