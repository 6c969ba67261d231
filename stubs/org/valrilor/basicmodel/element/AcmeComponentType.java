/* Stand-in for part of the Acme library (org.valrilor): the basic model's component type */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.model.util.UMComponentType;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeComponentType extends UMComponentType implements AcmeElementType<IAcmeComponent, IAcmeComponentType> {
    public AcmeComponentType(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        AcmeComponent prototype = new AcmeComponent(resource, model, "prototype");
        setPrototype(prototype);
        prototype.setParent(this);
    }
}
