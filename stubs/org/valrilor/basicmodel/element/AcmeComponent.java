/* Stand-in for part of the Acme library (org.valrilor): the basic model's component */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.model.util.UMComponent;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeComponent extends UMComponent implements AcmeElementInstance<IAcmeComponent, IAcmeComponentType> {
    public AcmeComponent(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }

    @Override
    public AcmeElement getParent() {
        return (AcmeElement) super.getParent();
    }
}
