/* Stand-in for part of the Acme library (org.valrilor): the basic model's group */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.model.util.UMGroup;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeGroup extends UMGroup implements AcmeElementInstance<IAcmeGroup, IAcmeGroupType> {
    public AcmeGroup(IAcmeResource resource, AcmeModel model, String name) {
        super(name);
        bind(resource, model);
    }

    @Override
    protected AcmeGroup getLocalData() {
        return this;
    }

    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_GROUP;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeGroup(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
