/*
 * A reference that stores a name and, optionally, a target object, with no resolution machinery.
 * The listener and dispose methods do nothing. The state is judged only from whether a target was
 * given.
 */
package org.valrilor.acme.model.util;

import java.util.LinkedList;
import java.util.List;

import org.valrilor.acme.AcmeHelper;
import org.valrilor.acme.core.IAcmeScopedObject;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeReferenceListener;
import org.valrilor.acme.model.scope.IAcmeLinkBreakageListener;

public class UMReference implements IAcmeReference{
    /**
     * The dotted form of this name decides isQualified, and AcmeHelper.tokenizeName turns it into
     * the qualified-name list.
     */
    String referencedName;
    /**
     * Stays null unless the two-argument constructor is used. Nothing here assigns it later.
     */
    Object target = null;
    
    public UMReference(String name) {
        referencedName = name;
    }
    
    public UMReference(String name, Object target) {
        referencedName = name;
        this.target = target;
    }
    
    @Override
    public IAcmeResource getContext() {
        return null;
    }

    @Override
    public void addLinkBreakageListener(IAcmeLinkBreakageListener listener) {}

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public void removeLinkBreakageListener(IAcmeLinkBreakageListener listener) {}

    @Override
    public void addReferenceListener(IAcmeReferenceListener listener) {}

    @Override
    public void dispose() {}

    @Override
    public String getReferencedName() {
        return referencedName;
    }

    @Override
    public List<String> getReferencedQualifiedName() {
        return AcmeHelper.tokenizeName(referencedName);
    }

    @Override
    public List<Object> getScopeChainObjects() {
        LinkedList<Object> res=new LinkedList<Object>();
        // The list always has exactly one entry, the target, which is null when none was given.
        res.add(target);
         
        return res;
    }

    @Override
    public ReferenceState getReferenceState() {
        return ReferenceState.UNRESOLVED;
    }

    @Override
    public IAcmeScopedObject getSource() {
        return null;
    }

    @Override
    public Object getTargetAsObject() {
        return target;
    }

    @Override
    public boolean isQualified() {
        // Any dot counts: "sys.comp" is qualified, "comp" is not.
        return referencedName.contains(".");
    }

    @Override
    public boolean isSatisfied() {
        // True exactly when a target object was supplied at construction.
        if ( target != null ) {
            return true;
        }
        return false;
    }

    @Override
    public void removeReferenceListener(IAcmeReferenceListener listener) {}

    @Override
    public int hashCode() {
        // Both overrides defer to Object, so equality is identity. Two references to the same name
        // are unequal, which UMGroup and UMRepresentationBinding inherit.
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
    
    
}
