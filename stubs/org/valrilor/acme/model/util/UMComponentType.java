/* Stand-in for part of the Acme library (org.valrilor): a component type */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;

public class UMComponentType extends UMElementType<IAcmeComponent, IAcmeComponentType> implements IAcmeComponentType {

    private UMComponent m_prototype = new UMComponent("prototype");

    public UMComponentType(String name) {
        super(name, AcmeCategory.ACME_COMPONENT_TYPE);
        m_prototype.setParent(this);
    }

    @Override
    protected UMComponent internalGetPrototype() {
        return m_prototype;
    }

    @Override
    protected void setPrototype(UMElementInstance<IAcmeComponent, IAcmeComponentType> prototype) {
        m_prototype = (UMComponent) prototype;
    }
}
