/* Stand-in for part of the Acme library (org.valrilor): compares two models */
package org.valrilor.acme.util;

import java.io.ByteArrayOutputStream;
import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.armani.ArmaniExportVisitor;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * Compares a model with another, given as the visit data: each family and system visited must
 * have a counterpart of the same name in the other model that reads the same when exported as
 * Armani text, and the two models must have as many families and systems. The first difference
 * is thrown as an {@link AcmeVisitorException} that names it.
 */
public class AcmeEquivalenceVisitor implements IAcmeElementVisitor {

    @Override
    public Object visitIAcmeFamily(IAcmeFamily family, Object data) throws AcmeVisitorException {
        AcmeModel other = (AcmeModel) data;
        sameCount("families", ((AcmeModel) family.getContext().getModel()).getFamilies(), other.getFamilies());
        return compare(family, other.getFamily(family.getName()));
    }

    @Override
    public Object visitIAcmeSystem(IAcmeSystem system, Object data) throws AcmeVisitorException {
        AcmeModel other = (AcmeModel) data;
        sameCount("systems", ((AcmeModel) system.getContext().getModel()).getSystems(), other.getSystems());
        return compare(system, other.getSystem(system.getName()));
    }

    private static void sameCount(String what, Set<?> mine, Set<?> theirs) throws AcmeVisitorException {
        if (mine.size() != theirs.size()) {
            throw new AcmeVisitorException("The models have " + mine.size() + " and " + theirs.size() + " " + what);
        }
    }

    private static Object compare(IAcmeElement element, IAcmeElement other) throws AcmeVisitorException {
        if (other == null) {
            throw new AcmeVisitorException("The other model has no " + element.getQualifiedName());
        }
        String[] mine = text(element);
        String[] theirs = text(other);
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            String line = i < mine.length ? mine[i] : "";
            String otherLine = i < theirs.length ? theirs[i] : "";
            if (!line.equals(otherLine)) {
                throw new AcmeVisitorException(element.getQualifiedName() + " differs at line " + (i + 1) + ": \""
                        + line.trim() + "\" and \"" + otherLine.trim() + "\"");
            }
        }
        return null;
    }

    private static String[] text(IAcmeElement element) throws AcmeVisitorException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        ArmaniExportVisitor exporter = new ArmaniExportVisitor(text);
        element.visit(exporter, null);
        exporter.flushAndClose();
        return text.toString().split("\n");
    }
}
