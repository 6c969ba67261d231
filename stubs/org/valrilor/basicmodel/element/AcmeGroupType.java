/* Stand-in for part of the Acme library (org.valrilor): the basic model's group type */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.model.util.UMGroupType;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeGroupType extends UMGroupType implements AcmeElementType<IAcmeGroup, IAcmeGroupType> {
    public AcmeGroupType(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        AcmeGroup prototype = new AcmeGroup(resource, model, "prototype");
        setPrototype(prototype);
        prototype.setParent(this);
    }
}
