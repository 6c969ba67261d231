/* Stand-in for part of the Acme library (org.valrilor): a resource holding one model */
package org.valrilor.armani;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.basicmodel.model.AcmeModel;
import org.valrilor.standalone.environment.StandaloneEnvironment;

/**
 * A resource that is given its model after it is made; its errors go to the standalone
 * environment.
 */
public class LPResource implements IAcmeResource {
    private AcmeModel model;

    public void setModel(AcmeModel model) {
        this.model = model;
    }

    @Override
    public AcmeModel getModel() {
        return model;
    }

    @Override
    public StandaloneEnvironment getEnvironment() {
        return StandaloneEnvironment.instance();
    }
}
