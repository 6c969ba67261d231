/* Stand-in for part of the Acme library (org.valrilor): the basic model's system */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.model.util.UMSystem;
import org.valrilor.basicmodel.model.AcmeModel;

@SuppressWarnings("rawtypes")
public class AcmeSystem extends UMSystem implements AcmeElementInstance<IAcmeSystem, IAcmeElementType> {
    public AcmeSystem(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }
}
