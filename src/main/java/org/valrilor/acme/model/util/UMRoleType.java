/*
 * Defines the role type, whose UMRole prototype is created in a field initializer and given this
 * type as parent in the constructor. The public getPrototype and the internal accessor return the
 * same field, and setPrototype replaces it for the base class.
 */
package org.valrilor.acme.model.util;

import java.util.EnumSet;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.element.TypeVisibilityAttributes;

/**
 * Represents an Acme Role Type
 *
 *
 */
public class UMRoleType extends UMElementType<IAcmeRole,IAcmeRoleType> implements IAcmeRoleType {
    /**
     * The initializer runs after the super constructor returns and before the body below, so the
     * parent can be set there.
     */
    UMRole m_prototype=new UMRole("prototype");

    /**
     * Basic constructor.
     * 
     * @param name The name of the type.
     */
    public UMRoleType(String name) {
        super(name,AcmeCategory.ACME_ROLE_TYPE);
        m_prototype.setParent(this);
    }
    
    @Override
    public UMRole getPrototype() {
        // Returns the field directly, which is the same object internalGetPrototype returns.
        return m_prototype;
    }
    
    @Override
    protected UMRole internalGetPrototype() {
        return m_prototype;
    }
    
    @Override
    protected void setPrototype( UMElementInstance<IAcmeRole, IAcmeRoleType> prototype ){
        // The cast means a prototype that is not a UMRole throws ClassCastException.
        m_prototype=(UMRole)prototype;
    }

    @Override
    public EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties() {
        return TypeVisibilityAttributes.defaultVisibility();
    }

}
