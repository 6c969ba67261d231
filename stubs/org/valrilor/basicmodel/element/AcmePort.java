/* Stand-in for part of the Acme library (org.valrilor): the basic model's port */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.model.util.UMPort;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmePort extends UMPort implements AcmeElementInstance<IAcmePort, IAcmePortType> {
    public AcmePort(IAcmeResource resource, AcmeModel model, String name) {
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
    protected AcmePort getLocalData() {
        return this;
    }
}
