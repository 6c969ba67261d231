/* Stand-in for part of the Acme library (org.valrilor): a generic element */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeGenericElementInstance;
import org.valrilor.acme.element.IAcmeGenericElementType;

public class UMGenericElement extends UMElementInstance<IAcmeGenericElementInstance, IAcmeGenericElementType>
        implements IAcmeGenericElementInstance {

    public UMGenericElement(String name) {
        super(name);
    }

    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_ELEMENT;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeGenericElement(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
