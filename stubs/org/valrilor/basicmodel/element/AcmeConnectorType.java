/* Stand-in for part of the Acme library (org.valrilor): the basic model's connector type */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.model.util.UMConnectorType;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeConnectorType extends UMConnectorType implements AcmeElementType<IAcmeConnector, IAcmeConnectorType> {
    public AcmeConnectorType(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        AcmeConnector prototype = new AcmeConnector(resource, model, "prototype");
        setPrototype(prototype);
        prototype.setParent(this);
    }
}
