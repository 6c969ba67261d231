/* Stand-in for part of the Acme library (org.valrilor): a connector type */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;

public class UMConnectorType extends UMElementType<IAcmeConnector, IAcmeConnectorType> implements IAcmeConnectorType {

    private UMConnector m_prototype = new UMConnector("prototype");

    public UMConnectorType(String name) {
        super(name, AcmeCategory.ACME_CONNECTOR_TYPE);
        m_prototype.setParent(this);
    }

    @Override
    protected UMConnector internalGetPrototype() {
        return m_prototype;
    }

    @Override
    protected void setPrototype(UMElementInstance<IAcmeConnector, IAcmeConnectorType> prototype) {
        m_prototype = (UMConnector) prototype;
    }
}
