/* Stand-in for part of the Acme library (org.valrilor): the basic model's representation binding */
package org.valrilor.basicmodel.element.representation;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.UMRepresentation.UMRepresentationBinding;
import org.valrilor.basicmodel.core.AcmeObject;

public class AcmeRepresentationBinding extends UMRepresentationBinding implements AcmeObject {
    private final IAcmeResource resource;

    public AcmeRepresentationBinding(IAcmeResource resource, String outerReference, String innerReference) {
        super(outerReference, innerReference);
        this.resource = resource;
    }

    @Override
    public IAcmeResource getContext() {
        return resource;
    }
}
