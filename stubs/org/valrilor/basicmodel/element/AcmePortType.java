/* Stand-in for part of the Acme library (org.valrilor): the basic model's port type */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.model.util.UMPortType;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmePortType extends UMPortType implements AcmeElementType<IAcmePort, IAcmePortType> {
    public AcmePortType(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        AcmePort prototype = new AcmePort(resource, model, "prototype");
        setPrototype(prototype);
        prototype.setParent(this);
    }
}
