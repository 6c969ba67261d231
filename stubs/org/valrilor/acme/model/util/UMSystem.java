/* Stand-in for part of the Acme library (org.valrilor): a system: components, connectors, groups and generic elements as its children, and attachments */
package org.valrilor.acme.model.util;

import java.util.LinkedHashSet;
import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;

@SuppressWarnings("rawtypes")
public class UMSystem extends UMElementInstance<IAcmeSystem, IAcmeElementType> implements IAcmeSystem {
    private final Set<IAcmeAttachment> attachments = new LinkedHashSet<>();

    public UMSystem(String name) {
        super(name);
    }

    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_SYSTEM;
    }

    @Override
    public IAcmeComponent getComponent(String name) {
        return child(name, IAcmeComponent.class);
    }

    @Override
    public Set<? extends IAcmeComponent> getComponents() {
        return children(IAcmeComponent.class);
    }

    @Override
    public IAcmeConnector getConnector(String name) {
        return child(name, IAcmeConnector.class);
    }

    @Override
    public Set<? extends IAcmeConnector> getConnectors() {
        return children(IAcmeConnector.class);
    }

    @Override
    public Set<? extends IAcmeAttachment> getAttachments() {
        return new LinkedHashSet<>(attachments);
    }

    public void addAttachment(UMAttachment attachment) {
        attachment.setParent(this);
        attachments.add(attachment);
    }

    public boolean removeAttachment(IAcmeAttachment attachment) {
        return attachments.remove(attachment);
    }

    /**
     * Removes a member of one of the system's groups.
     */
    public boolean removeGroupMember(UMGroup group, IAcmeReference member) {
        return group.m_members.remove(member);
    }

    /**
     * Copies the attachments too, between the copied ports and roles.
     */
    @Override
    public void copyStructureFrom(IAcmeElementInstance<?, ?> source, ElementMaker maker, boolean inherited) {
        super.copyStructureFrom(source, maker, inherited);
        if (source instanceof IAcmeSystem) {
            for (IAcmeAttachment attachment : ((IAcmeSystem) source).getAttachments()) {
                IAcmeComponent component = getComponent(attachment.getPort().getParent().getName());
                IAcmeConnector connector = getConnector(attachment.getRole().getParent().getName());
                IAcmePort port = component == null ? null : component.getPort(attachment.getPort().getName());
                IAcmeRole role = connector == null ? null : connector.getRole(attachment.getRole().getName());
                if (port != null && role != null) {
                    addAttachment(maker.attachment(port, role));
                }
            }
        }
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeSystem(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
