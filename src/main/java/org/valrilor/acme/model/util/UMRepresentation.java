/*
 * Models a representation as a set of bindings plus an inner system. Each binding pairs an outer
 * and an inner reference by name and keeps a back link to its representation, which addBinding
 * sets. Visiting goes through preVisit, visitIAcmeRepresentation and postVisit. visitChildren goes
 * straight to the inner system, so setSystem must be called before children are visited.
 */
package org.valrilor.acme.model.util;

import java.util.LinkedHashSet;
import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;

public class UMRepresentation extends UMElement implements IAcmeRepresentation {

    /**
     * Pairs an outer and an inner reference built only from names, so neither reference has a
     * target and both are unsatisfied.
     */
    public static class UMRepresentationBinding implements IAcmeRepresentationBinding {
        
        private final UMReference m_outer;
        private final UMReference m_inner;
        /**
         * Not final and not part of equals or hashCode, so setting it after the binding is in a
         * set leaves its hash unchanged.
         */
        private UMRepresentation m_rep;
        
        public UMRepresentationBinding(IAcmeElement outer, IAcmeElement inner) {
            // The outer reference uses only the outer element's simple name.
            m_outer=new UMReference(outer.getName());
            // The inner name is qualified by its parent: inner "p" whose parent is "c" becomes
            // "c.p". The inner element must have a parent, or getParent() fails with a
            // NullPointerException.
            m_inner=new UMReference(inner.getParent().getName()+"."+inner.getName());
        }

        public UMRepresentationBinding(String outerRef, String innerRef) {
            m_outer=new UMReference(outerRef);
            m_inner=new UMReference(innerRef);
        }

        @Override
        public IAcmeReference getInnerReference() {
            return m_inner;
        }

        @Override
        public IAcmeReference getOuterReference() {
            return m_outer;
        }

        @Override
        public IAcmeResource getContext() {
            return null;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            // Combines both references as 31*(31*1 + innerHash) + outerHash, with 0 used for a
            // null reference.
            int result = 1;
            result = prime * result + ((m_inner == null) ? 0 : m_inner.hashCode());
            result = prime * result + ((m_outer == null) ? 0 : m_outer.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (getClass() != obj.getClass()) return false;
            UMRepresentationBinding other = (UMRepresentationBinding) obj;
            // The null checks mirror hashCode. Because UMReference equality is identity, two
            // bindings built separately from the same names are not equal.
            if (m_inner == null) {
                if (other.m_inner != null) return false;
            } else if (!m_inner.equals(other.m_inner)) return false;
            if (m_outer == null) {
                if (other.m_outer != null) return false;
            } else if (!m_outer.equals(other.m_outer)) return false;
            return true;
        }

        @Override
        public IAcmeRepresentation getRepresentation() {
            return m_rep;
        }

        public void setRepresentation(UMRepresentation umRepresentation) {
            m_rep=umRepresentation;
        }

        
    }
    
    /**
     * Insertion order is kept. Bindings with equal names but separately created references all
     * stay as separate entries.
     */
    Set<UMRepresentationBinding> m_bindings=new LinkedHashSet<UMRepresentationBinding>();
    IAcmeSystem m_system;
    
    public UMRepresentation(String name) {
        super(name);
    }

    @Override
    public Set<? extends IAcmeRepresentationBinding> getBindings() {
        // Returns the live set, not a copy, so changes made by callers affect this representation.
        return m_bindings;
    }

    @Override
    public IAcmeSystem getSystem() {
        return m_system;
    }

    public void setSystem(IAcmeSystem sys) {
        m_system=sys;
    }

    public void addBinding(IAcmeElement outer, IAcmeElement inner) {
        UMRepresentationBinding binding = new UMRepresentationBinding(outer, inner);
        // The binding is added before its back link is set. This is harmless because the link does
        // not take part in its hash.
        m_bindings.add(binding);
        binding.setRepresentation(this);
    }

    public void addBinding( UMRepresentationBinding binding ){
        m_bindings.add(binding);
        binding.setRepresentation(this);
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        // The order is fixed: preVisit, then visitIAcmeRepresentation, then postVisit. The middle
        // result is returned.
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeRepresentation(this, data);
        visitor.postVisit(this, data);
        return result;
    }

    
    
    @Override
    public void visitChildren(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        // Fails with a NullPointerException if setSystem has not been called. Bindings are not
        // visited.
        m_system.visit(visitor, data);
    }
}
