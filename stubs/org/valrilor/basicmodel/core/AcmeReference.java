/* Stand-in for part of the Acme library (org.valrilor): a reference to a named element in a model */
package org.valrilor.basicmodel.core;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.model.util.UMReference;

/**
 * A reference of a model, whose target can be set after it is made.
 */
public class AcmeReference extends UMReference implements AcmeObject {
    private final IAcmeResource resource;
    private Object target;

    public AcmeReference(IAcmeResource resource, String name, Object target) {
        super(name);
        this.resource = resource;
        this.target = target;
    }

    @Override
    public IAcmeResource getContext() {
        return resource;
    }

    /**
     * Points the reference at another object, or at none.
     */
    public void setTarget(Object target) {
        this.target = target;
    }

    @Override
    public Object getTarget() {
        return target;
    }

    @Override
    public Object getTargetAsObject() {
        return target;
    }

    @Override
    public boolean isSatisfied() {
        return target != null;
    }

    @Override
    public List<Object> getScopeChainObjects() {
        return new LinkedList<>(Collections.singletonList(target));
    }
}
