/*
 * Exercises the shared ParserHelper in both directions. Text is parsed into properties, elements,
 * types, rules, expressions, analyses and values, and model parts are written back to text.
 * Families come from text read through AcmeTestSupport and are looked up by the name F, and one
 * RegionManager is passed to every call that takes one. Round-trip tests expect the text they feed
 * in to come back unchanged, and the last test checks which exception each kind of bad input
 * raises.
 */
package org.valrilor.armani;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import edu.cmu.mse.AcmeTestSupport;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.valrilor.acme.core.exception.BundledErrorException;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.core.resource.RegionManager;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.armani.parser.ParseException;
import org.valrilor.basicmodel.element.AcmeComponent;
import org.valrilor.basicmodel.element.AcmeFamily;
import org.valrilor.basicmodel.model.AcmeModel;

/** Every call of the language helper, on text and on models read from text. */
class ParserHelperTest {
    /**
     * The helper comes from ParserHelper.instance(), while each test instance gets its own
     * RegionManager.
     */
    private final ParserHelper h = ParserHelper.instance();
    private final RegionManager regions = new RegionManager();

    /**
     * Every model read in these tests declares its family as F.
     */
    private static AcmeFamily family(IAcmeResource resource) {
        return ((AcmeModel) resource.getModel()).getFamily("F");
    }

    @Test
    void textBecomesModelPartsAndModelPartsText() throws Exception {
        IAcmeResource r = AcmeTestSupport.read("Family F = { Property Type Rec = record[x : int;];"
                + " Component Type T = { Port p = { Property n : int = 1 << unit : string = \"s\"; >>; }; }; };");
        IAcmeProperty n = ((IAcmeComponentType) family(r).getType("T")).getPrototype().getPort("p").getProperty("n");

        // The writer puts two spaces before each ":" and a space before the closing ";" and ">>",
        // so the expected strings carry those spaces; the block form drops the leading "Property".
        assertEquals("Property n  : int = 1 << unit  : string = \"s\";  >> ;", h.propertyToString(n, regions));
        assertEquals("n  : int = 1 << unit  : string = \"s\";  >> ;", h.blockPropertyToString(n, regions));
        // The keyword record is written as "Record", with a space before "[" and after the last
        // field's ";".
        assertEquals("Property Type Rec = Record [x : int; ];",
                h.propertyTypeToString((IAcmePropertyType) family(r).getType("Rec")));
        assertEquals("forall p in self.ports | p.n > 0",
                h.expressionNodeToString(h.designRuleExpressionFromString("forall p in self.ports | p.n > 0", regions)));
        // The element is parsed against resource r and printed on several lines with a four-space
        // indent.
        IAcmePort port = (IAcmePort) h.elementFromString("Port q = { Property z : int = 4; };", regions, r);
        assertEquals("Port q = {\n    Property z : int = 4;\n};", h.elementToString(port, regions));
        // The keyword role is accepted in lower case.
        assertInstanceOf(IAcmeRole.class, h.elementFromString("role rr = { };", regions, r));
        AcmeComponent component = (AcmeComponent) h.elementFromString("Component c = { Port q; };", regions, r);
        assertEquals("q", component.getPort("q").getName());
        // A property is not built as an element from text, so the helper returns null instead of
        // throwing.
        assertNull(h.elementFromString("Property x : int = 1;", regions, r));
        // U can extend T because the text is parsed against r, which holds family F with type T.
        IAcmeComponentType type = (IAcmeComponentType) h.elementTypeFromString("Component Type U extends T = { };", regions, r);
        assertEquals("U", type.getName());
        assertEquals("twice", h.designAnalysisFromString("analysis twice(n : int) : int = n * 2;", regions, r).getName());
    }

    @ParameterizedTest
    @ValueSource(strings = {"5", "\"a \\\"b\\\"\"", "true", "2.5", "high", "{1,2}", "<1,2>", "[a = 1;b = \"x\";]"})
    void valuesGoToTextAndBack(String text) throws Exception {
        // Each value is parsed and written back and must match exactly, so these strings are in
        // the writer's own spacing, e.g. "{1,2}" with no spaces and the record "[a = 1;b =
        // \"x\";]".
        assertEquals(text, h.propertyValueToString(h.propertyValueFromString(text, regions), regions));
    }

    @ParameterizedTest
    @ValueSource(strings = {"exists unique distinct a, b : T in self.ports | !(a == b) -> a.n + 1 >= 2 * 3",
        "{select c in self.components | true} != {collect p.n : int in self.ports | p.n < 2}",
        "<1, 2.5> == [x = \"a\"; y : int = -2; ]", "size(self.components..ports : AsyncInputT) <= f(1, {2})"})
    void expressionsGoToTextAndBack(String text) throws Exception {
        // Expressions must also come back unchanged, including quantifiers, set builders, "..",
        // typed bindings and function calls.
        assertEquals(text, h.expressionNodeToString(h.designRuleExpressionFromString(text, regions)));
    }

    @Test
    void eachKindOfPropertyTypeIsWritten() throws Exception {
        IAcmeResource r = AcmeTestSupport.read("Family F = { Property Type E = enum {a, b}; Component Type T; Property Type P = int;"
                + " Component Type C = { Property v : boolean; Property w : string; Property x : float; Property y : double;"
                + " Property z : any; Property s : set{int}; Property q : sequence<P>; Property t : T; }; };");
        List<String> written = ((IAcmeComponentType) family(r).getType("C")).getPrototype().getProperties().stream()
                .map(p -> h.propertyTypeToString(p.getType(), regions)).toList();

        // Inline property types are written as bare names, sets and sequences as "Set {int}" and
        // "Sequence <P>", and the named types P and T by name.
        assertEquals(List.of("boolean", "string", "float", "double", "any", "Set {int}", "Sequence <P>", "T"), written);
        // Enum values are written with no space after the commas.
        assertEquals("Property Type E = Enum {a,b};", h.propertyTypeToString((IAcmePropertyType) family(r).getType("E")));
    }

    @Test
    void rulesAreInvariantsOrHeuristics() throws Exception {
        // A null resource is passed here; the name comes from "rule r =" and the rule's kind from
        // the keyword invariant or heuristic.
        IAcmeDesignRule invariant = h.designRuleFromString("rule r = invariant self.n == 1;", null);
        IAcmeDesignRule heuristic = h.designRuleFromString("heuristic 1 < 2;", null);

        assertEquals("r", invariant.getName());
        assertEquals(IAcmeDesignRule.DesignRuleType.INVARIANT, invariant.getDesignRuleType());
        assertEquals(IAcmeDesignRule.DesignRuleType.HEURISTIC, heuristic.getDesignRuleType());
        assertEquals("1 < 2", h.expressionNodeToString(heuristic.getDesignRuleExpression()));
    }

    @Test
    void textThatDoesNotParseIsRefused() throws Exception {
        IAcmeResource r = AcmeTestSupport.newResource();

        BundledErrorException e = assertThrows(BundledErrorException.class,
                () -> h.designRuleFromString("rule r = invariant ;", null));
        // The message repeats the input, then "did not parse." and the line and column of the
        // first bundled error with its text; column 20 is the ";" where an expression was
        // expected.
        assertEquals("rule r = invariant ; did not parse.\nline 1, column 20: " + e.getErrors().get(0).getMessageText(),
                e.getMessage());
        assertThrows(BundledErrorException.class, () -> h.designRuleExpressionFromString("1 +", regions));
        assertThrows(BundledErrorException.class, () -> h.elementTypeFromString("Component Type = { }", regions, r));
        assertThrows(BundledErrorException.class, () -> h.designAnalysisFromString("analysis (", regions, r));
        // Values and elements fail with the parser's own ParseException, while rules, expressions,
        // types and analyses wrap the failure in BundledErrorException.
        assertThrows(ParseException.class, () -> h.propertyValueFromString("{1,", regions));
        assertThrows(ParseException.class, () -> h.elementFromString("Port = { };", regions, r));
    }
}
