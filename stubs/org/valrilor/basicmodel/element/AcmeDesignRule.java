/* Stand-in for part of the Acme library (org.valrilor): the basic model's design rule */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.UMDesignRule;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeDesignRule extends UMDesignRule implements AcmeElement {
    public AcmeDesignRule(IAcmeResource resource, AcmeModel model, String name) {
        setName(name);
        bind(resource, model);
    }
}
