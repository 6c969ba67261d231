/* Stand-in for part of the Acme library (org.valrilor): the attachment of a port to a role */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;

public class UMAttachment extends UMElement implements IAcmeAttachment {
    private final IAcmePort port;
    private final IAcmeRole role;

    /**
     * The attachment is named after the two ends, e.g. "client.p to link.caller".
     */
    public UMAttachment(IAcmePort port, IAcmeRole role) {
        super(name(port) + " to " + name(role), AcmeCategory.ACME_ATTACHMENT);
        this.port = port;
        this.role = role;
    }

    private static String name(IAcmeElement end) {
        return end == null ? null : (end.getParent() == null ? "" : end.getParent().getName() + ".") + end.getName();
    }

    @Override
    public IAcmePort getPort() {
        return port;
    }

    @Override
    public IAcmeRole getRole() {
        return role;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeAttachment(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
