/* Stand-in for part of the Acme library (org.valrilor): the basic model's generic element type */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeGenericElementInstance;
import org.valrilor.acme.element.IAcmeGenericElementType;
import org.valrilor.acme.model.util.UMGenericElementType;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeGenericElementType extends UMGenericElementType implements AcmeElementType<IAcmeGenericElementInstance, IAcmeGenericElementType> {
    public AcmeGenericElementType(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        AcmeGenericElement prototype = new AcmeGenericElement(resource, model, "prototype");
        setPrototype(prototype);
        prototype.setParent(this);
    }
}
