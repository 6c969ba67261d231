/* Stand-in for part of the Acme library (org.valrilor): the representation of an element as a system, with bindings */
package org.valrilor.acme.element.representation;

import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeSystem;

public interface IAcmeRepresentation extends IAcmeElement {
    IAcmeSystem getSystem();

    Set<? extends IAcmeRepresentationBinding> getBindings();

    void visitChildren(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException;
}
