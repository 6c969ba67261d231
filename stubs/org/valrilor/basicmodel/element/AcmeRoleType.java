/* Stand-in for part of the Acme library (org.valrilor): the basic model's role type */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.model.util.UMRoleType;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeRoleType extends UMRoleType implements AcmeElementType<IAcmeRole, IAcmeRoleType> {
    public AcmeRoleType(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        AcmeRole prototype = new AcmeRole(resource, model, "prototype");
        setPrototype(prototype);
        prototype.setParent(this);
    }
}
