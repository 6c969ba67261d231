/* Stand-in for part of the Acme library (org.valrilor): the basic model's attachment */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.model.util.UMAttachment;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeAttachment extends UMAttachment implements AcmeElement {
    public AcmeAttachment(IAcmeResource resource, AcmeModel model, IAcmePort port, IAcmeRole role) {
        super(port, role);
        bind(resource, model);
    }
}
