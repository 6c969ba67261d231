package org.valrilor.acme.type.verification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import edu.cmu.mse.AcmeTestSupport;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.basicmodel.element.AcmeComponent;
import org.valrilor.basicmodel.element.AcmeDesignRule;

class SynchronousTypeCheckerTest {
    @Test
    void aRuleOfASuperTypeIsCheckedOnceOnTheInstancesOfItsSubTypes() throws Exception {
        Set<AcmeError> errors = AcmeTestSupport.typecheck(String.join("\n",
                "Family F = {",
                "    Component Type BaseT = { Property load : int = 0; rule loadIsLow = invariant self.load < 10; };",
                "    Component Type MidT extends BaseT;",
                "    Component Type TopT extends MidT;",
                "};",
                "System s : F = {",
                "    Component idle : TopT = new TopT;",
                "    Component busy : TopT = new TopT extended with { Property load = 12; };",
                "};"));

        assertEquals(1, errors.size());
        AcmeError error = errors.iterator().next();
        assertEquals(AcmeComponent.class, error.getSource().getClass());
        assertEquals("s.busy", ((AcmeComponent) error.getSource()).getQualifiedName());
        List<AcmeError> causes = error.getCausedByList();
        assertSame(AcmeDesignRule.class, causes.get(0).getSource().getClass());
        assertEquals("loadIsLow", ((AcmeDesignRule) causes.get(0).getSource()).getName());
    }

    /** One row per form of expression; each rule is checked on a component with ports a (n = 1), b (n = 2), c (n = 3). */
    @ParameterizedTest
    @CsvSource(delimiter = ';', value = {
        "forall p : SlowT in self.ports | declaresType(p, SlowT); true",
        "exists unique p in self.ports | declaresType(p, FastT); true",
        "forall distinct p, q in self.ports | p != q; true",
        "exists p, q in self.ports | p == q and p.n > 2; true",
        "size({select p in self.ports | p.n > 1}) == 2; true",
        "{collect p.n : SlowT in self.ports | p.n < 3} == {1, 2}; true",
        "self.ports..n == {3, 2, 1}; true",
        "(7 % 4) * 2 - -1 == 7 and 1.5 + 1 > 2 and \"a\" + 1 == \"a1\"; true",
        "(false -> true) <-> !(1 != 1); true",
        "<1, 2> != <2, 1> and [x = 1, y = \"z\"] == [y = \"z\", x = 1]; true",
        "size(self.ports) > 3; false",
        "self.missing == 1; false"})
    void anExpressionIsEvaluatedWithSelfBoundToTheElement(String expression, boolean holds) throws Exception {
        Set<AcmeError> errors = AcmeTestSupport.typecheck(String.join("\n",
                "Family F = {",
                "    Port Type SlowT = { Property n : int = 2; };",
                "    Port Type FastT extends SlowT = { Property n : int = 1; };",
                "    Component Type C = { Port a : FastT = new FastT; Port b : SlowT = new SlowT; Port c = { Property n = 3; }; };",
                "};",
                "System s : F = { Component x : C = new C extended with { rule r = invariant " + expression + "; }; };"));

        assertEquals(holds, errors.isEmpty(), errors.isEmpty() ? "" : errors.iterator().next().getCausedByList().get(0).getMessageText());
    }
}
