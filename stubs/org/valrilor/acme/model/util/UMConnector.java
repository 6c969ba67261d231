/* Stand-in for part of the Acme library (org.valrilor): a connector, its roles being its children */
package org.valrilor.acme.model.util;

import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeRole;

public class UMConnector extends UMElementInstance<IAcmeConnector, IAcmeConnectorType> implements IAcmeConnector {

    public UMConnector(String name) {
        super(name);
    }

    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_CONNECTOR;
    }

    @Override
    public IAcmeRole getRole(String name) {
        return child(name, IAcmeRole.class);
    }

    @Override
    public Set<? extends IAcmeRole> getRoles() {
        return children(IAcmeRole.class);
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeConnector(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
