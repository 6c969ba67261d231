/* Stand-in for part of the Acme library (org.valrilor): the basic model's role */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.model.util.UMRole;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeRole extends UMRole implements AcmeElementInstance<IAcmeRole, IAcmeRoleType> {
    public AcmeRole(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }

    @Override
    public AcmeElement getParent() {
        return (AcmeElement) super.getParent();
    }

    /**
     * The element is its own local data.
     */
    @Override
    public AcmeRole getLocalData() {
        return this;
    }
}
