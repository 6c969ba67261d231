package org.valrilor.acme.model.util;

import java.util.Map;

import org.valrilor.acme.core.IAcmeScopedObject;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.scope.IAcmeLink;

/**
 * Minimal scoped object with no name, parent, children or context.
 */
public class UMObject implements IAcmeScopedObject {

    /**
     * 
     * This method is for internal use only.
     * 
     * @return always null
     */
    public String getName() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public IAcmeLink childLink(Object object) {
        // Every lookup here returns null or false, so name resolution through this object never
        // finds anything.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean containsName(String name) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public Object lookupName(String name) {
        return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public Map<String, Object> getNamedChildren() {
        // Returns null, not an empty map, so callers must check before iterating.
        return null;
    }

   
    /**
     * {@inheritDoc}
     */
    public IAcmeScopedObject getParent() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Object lookupName(String name, boolean bubbleUp) {
        return null;
    }

    @Override
    public IAcmeResource getContext() {
        return null;
    }
    
    @Override
    public String toString() {
        // Fully qualified class name, since there is no name to show.
        return getClass().getName();
    }
}
