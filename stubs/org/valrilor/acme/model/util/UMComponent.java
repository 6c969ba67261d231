/* Stand-in for part of the Acme library (org.valrilor): a component, its ports being its children */
package org.valrilor.acme.model.util;

import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmePort;

public class UMComponent extends UMElementInstance<IAcmeComponent, IAcmeComponentType> implements IAcmeComponent {

    public UMComponent(String name) {
        super(name);
    }

    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_COMPONENT;
    }

    @Override
    public IAcmePort getPort(String name) {
        return child(name, IAcmePort.class);
    }

    @Override
    public Set<? extends IAcmePort> getPorts() {
        return children(IAcmePort.class);
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeComponent(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
