/* Stand-in for part of the Acme library (org.valrilor): binds an element outside a representation to one inside */
package org.valrilor.acme.element.representation;

import org.valrilor.acme.core.IAcmeObject;
import org.valrilor.acme.element.IAcmeReference;

public interface IAcmeRepresentationBinding extends IAcmeObject {
    IAcmeReference getOuterReference();

    IAcmeReference getInnerReference();

    IAcmeRepresentation getRepresentation();
}
