/* Stand-in for part of the Acme library (org.valrilor): the basic model's generic element */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeGenericElementInstance;
import org.valrilor.acme.element.IAcmeGenericElementType;
import org.valrilor.acme.model.util.UMGenericElement;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeGenericElement extends UMGenericElement implements AcmeElementInstance<IAcmeGenericElementInstance, IAcmeGenericElementType> {
    public AcmeGenericElement(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }
}
