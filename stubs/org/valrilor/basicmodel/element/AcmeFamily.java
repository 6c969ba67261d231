/* Stand-in for part of the Acme library (org.valrilor): the basic model's family */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.UMFamily;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeFamily extends UMFamily implements AcmeElement {
    public AcmeFamily(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
        setPrototype(new AcmeSystem(resource, model, "prototype"));
    }

    @Override
    public AcmeSystem getPrototype() {
        return (AcmeSystem) super.getPrototype();
    }
}
