/* Stand-in for part of the Acme library (org.valrilor): the basic model's property type */
package org.valrilor.basicmodel.element.property;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.property.UMPropertyType;
import org.valrilor.basicmodel.element.AcmeElement;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmePropertyType extends UMPropertyType implements AcmeElement {
    public AcmePropertyType(IAcmeResource resource, AcmeModel model, String name, IAcmeType typeStructure) {
        super(name, typeStructure);
        bind(resource, model);
    }
}
