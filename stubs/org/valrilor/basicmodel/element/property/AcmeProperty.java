/* Stand-in for part of the Acme library (org.valrilor): the basic model's property */
package org.valrilor.basicmodel.element.property;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.property.UMProperty;
import org.valrilor.basicmodel.element.AcmeElement;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeProperty extends UMProperty implements AcmeElement {
    public AcmeProperty(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }

    @Override
    public AcmeElement getParent() {
        return (AcmeElement) super.getParent();
    }
}
