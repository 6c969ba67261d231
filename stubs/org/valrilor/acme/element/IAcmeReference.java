/* Stand-in for part of the Acme library (org.valrilor): a reference to a named object */
package org.valrilor.acme.element;

import java.util.List;

import org.valrilor.acme.core.IAcmeObject;
import org.valrilor.acme.core.IAcmeScopedObject;
import org.valrilor.acme.model.scope.IAcmeLinkBreakageListener;

public interface IAcmeReference extends IAcmeObject {
    enum ReferenceState { RESOLVED, UNRESOLVED }

    String getReferencedName();

    List<String> getReferencedQualifiedName();

    boolean isQualified();

    boolean isSatisfied();

    Object getTarget();

    Object getTargetAsObject();

    ReferenceState getReferenceState();

    IAcmeScopedObject getSource();

    List<Object> getScopeChainObjects();

    void addReferenceListener(IAcmeReferenceListener listener);

    void removeReferenceListener(IAcmeReferenceListener listener);

    void addLinkBreakageListener(IAcmeLinkBreakageListener listener);

    void removeLinkBreakageListener(IAcmeLinkBreakageListener listener);

    void dispose();
}
