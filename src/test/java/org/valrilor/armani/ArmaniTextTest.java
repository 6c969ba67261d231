/*
 * Parses Armani text that declares three imports, two as bare paths and one quoted, followed by a
 * family, then has the export visitor print the parse tree into a byte stream.
 */
package org.valrilor.armani;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.jupiter.api.Test;
import org.valrilor.armani.parser.ASTAcmeCompUnit;
import org.valrilor.armani.parser.ArmaniParser;

/** The imports of Armani text, printed back from the parse tree. */
class ArmaniTextTest {
    @Test
    void theExportVisitorPrintsTheImports() throws Exception {
        ASTAcmeCompUnit unit = new ArmaniParser(new StringReader(
                "import families/ISF.acme;\nimport system/family.acme;\nimport \"my model.acme\";\nFamily F = {};"))
                .AcmeCompUnit();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // The print stream is passed as the visitor's data argument; autoflush makes the text
        // appear in out at once.
        unit.jjtAccept(new ArmaniParserExportVisitor(), new PrintStream(out, true));

        // Imports are printed back to back with no new lines, the quoted name keeps its quotes,
        // and the family is not printed.
        assertEquals("import families/ISF.acme;import system/family.acme;import \"my model.acme\";", out.toString());
    }
}
