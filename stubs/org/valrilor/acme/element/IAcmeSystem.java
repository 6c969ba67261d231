/* Stand-in for part of the Acme library (org.valrilor): a system of components, connectors, groups and attachments */
package org.valrilor.acme.element;

import java.util.Set;

@SuppressWarnings("rawtypes")
public interface IAcmeSystem extends IAcmeElementInstance<IAcmeSystem, IAcmeElementType> {
    IAcmeComponent getComponent(String name);

    Set<? extends IAcmeComponent> getComponents();

    IAcmeConnector getConnector(String name);

    Set<? extends IAcmeConnector> getConnectors();

    Set<? extends IAcmeAttachment> getAttachments();
}
