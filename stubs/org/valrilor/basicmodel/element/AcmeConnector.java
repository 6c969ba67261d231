/* Stand-in for part of the Acme library (org.valrilor): the basic model's connector */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.model.util.UMConnector;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeConnector extends UMConnector implements AcmeElementInstance<IAcmeConnector, IAcmeConnectorType> {
    public AcmeConnector(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }

    @Override
    public AcmeElement getParent() {
        return (AcmeElement) super.getParent();
    }
}
