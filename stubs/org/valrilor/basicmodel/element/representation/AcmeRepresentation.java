/* Stand-in for part of the Acme library (org.valrilor): the basic model's representation */
package org.valrilor.basicmodel.element.representation;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.UMRepresentation;
import org.valrilor.basicmodel.element.AcmeElement;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * A representation of an element: a system of its own, with bindings between the element's ports
 * or roles and those of the system.
 */
public class AcmeRepresentation extends UMRepresentation implements AcmeElement {
    public AcmeRepresentation(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }

    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_REPRESENTATION;
    }
}
