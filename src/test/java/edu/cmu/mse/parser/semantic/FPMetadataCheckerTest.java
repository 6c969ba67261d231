package edu.cmu.mse.parser.semantic;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import edu.cmu.mse.FppTestSupport;
import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPDefinition;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.parser.semantic.metadata.FPPropertyMetadata;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Checks the property rules that FPMetadataChecker enforces, both through a full parse and by
 * calling its checks directly. The parsed cases compare the message of the first error; the direct
 * cases build a bare element and a one-rule metadata entry and call checkType, checkImplication or
 * checkRequired on them.
 */
class FPMetadataCheckerTest {
    @TempDir
    Path dir;

    /** The rules of the metadata file, through FPParser */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "instance i : C (base_id = x1);                | base_id \"x1\" is invalid. Check the type of base_id",
        "component D (kind = passive, name = \"9d\"); | name \"9d\" is invalid. Check the regular expression of name",
        "component D (kind = passive) { port o : P (direction = out, kind = sync); } | kind can only exist if direction is \"in\"",
        "component D (kind = passive) { port o : P (kind = sync); } | Property \"direction\" is missing"})
    void metadataFileRulesRejectBadAttributes(String declaration, String message) {
        // An instance needs a system around it; every other declaration goes straight into the
        // namespace, next to T, P and C.
        String model = "namespace M { data_type T; port_type P { arg v : T; } component C (kind = active);"
                + (declaration.startsWith("instance") ? "system S { " + declaration + " } }" : declaration + " }");

        Set<FPError> errors = FppTestSupport.parse(dir, model);

        assertEquals(message, errors.iterator().next().getMessage());
    }

    /**
     * Builds a metadata entry for one property whose map holds a single rule name and its value.
     */
    private static Map.Entry<String, FPPropertyMetadata> rule(String property, String rule, String value) {
        FPPropertyMetadata metadata = new FPPropertyMetadata();
        metadata.getPropertyMap().put(rule, value);
        return Map.entry(property, metadata);
    }

    private static FPElement element(String... attributes) {
        FPElement element = new FPElement();
        element.setDefinition(new FPDefinition("t.fpp", 1));
        for (int i = 0; i < attributes.length; i += 2) {
            element.addAttribute(attributes[i], attributes[i + 1]);
        }
        return element;
    }

    @Test
    void floatTypeAcceptsNumbersOnly() {
        // 2.5 parses as a number, while fast does not and is rejected.
        assertDoesNotThrow(() -> FPMetadataChecker.checkType(element("rate", "2.5"), rule("rate", "type", "float")));
        assertThrows(FPParserException.class,
                () -> FPMetadataChecker.checkType(element("rate", "fast"), rule("rate", "type", "float")));
    }

    @Test
    void implicationRequiresTheImpliedValue() {
        // The rule reads key=value=>required: if direction is in, then kind must be sync.
        Map.Entry<String, FPPropertyMetadata> rule = rule("kind", "implication", "direction=in=>sync");

        assertDoesNotThrow(() -> FPMetadataChecker.checkImplication(element("direction", "in", "kind", "sync"), rule));
        // When the condition key has another value or is absent, the implication does not apply.
        assertDoesNotThrow(() -> FPMetadataChecker.checkImplication(element("direction", "out", "kind", "async"), rule));
        assertDoesNotThrow(() -> FPMetadataChecker.checkImplication(element("kind", "async"), rule));
        FPParserException e = assertThrows(FPParserException.class,
                () -> FPMetadataChecker.checkImplication(element("direction", "in", "kind", "async"), rule));
        assertEquals("kind should be sync if direction is in", e.getError().getMessage());
        // a later implication is checked after an earlier one whose key is absent or that holds
        Map.Entry<String, FPPropertyMetadata> rules = rule("kind", "implication", "role=Cmd=>sync,direction=in=>sync");
        assertThrows(FPParserException.class,
                () -> FPMetadataChecker.checkImplication(element("direction", "in", "kind", "async"), rules));
        // The first part holds because kind is sync, so the check goes on to the role part, which
        // wants guarded and fails.
        Map.Entry<String, FPPropertyMetadata> swapped = rule("kind", "implication", "direction=in=>sync,role=Cmd=>guarded");
        assertThrows(FPParserException.class, () -> FPMetadataChecker.checkImplication(
                element("direction", "in", "role", "Cmd", "kind", "sync"), swapped));
    }

    @Test
    void defaultIsAddedOnlyWhenAbsent() throws Exception {
        // checkRequired adds the default 1 to an element without max_number and leaves the given 3
        // unchanged.
        Map.Entry<String, FPPropertyMetadata> rule = rule("max_number", "default", "1");
        FPElement given = element("max_number", "3");
        FPElement absent = element();

        FPMetadataChecker.checkRequired(given, rule);
        FPMetadataChecker.checkRequired(absent, rule);

        assertEquals("3", given.getAttribute("max_number"));
        assertEquals("1", absent.getAttribute("max_number"));
    }
}
