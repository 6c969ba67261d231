/*
 * Defines the group type, which holds a UMGroup prototype parented to the type. The base class
 * reads it through internalGetPrototype and replaces it through setPrototype. Only PUBLIC
 * visibility is reported.
 */
package org.valrilor.acme.model.util;

import java.util.EnumSet;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.element.TypeVisibilityAttributes;

/**
 * Represents the model of an Acme Group Type
 * 
 * 
 */
public class UMGroupType extends UMElementType<IAcmeGroup,IAcmeGroupType> implements IAcmeGroupType {

    UMGroup m_prototype=null;

    /**
     * Basic Constructor
     * 
     * @param name
     *            The name of this type
     */
    public UMGroupType(String name) {
        super(name, AcmeCategory.ACME_GROUP_TYPE);
        // The prototype is a full UMGroup built with the one-argument constructor, so it carries
        // its own local-data copy.
        m_prototype=new UMGroup("prototype");
        m_prototype.setParent(this);
    }

    @Override
    protected UMGroup internalGetPrototype() {
        return m_prototype;
    }
    
    @Override
    protected void setPrototype( UMElementInstance<IAcmeGroup, IAcmeGroupType> prototype ){
        // The cast means a prototype that is not a UMGroup throws ClassCastException.
        m_prototype=(UMGroup)prototype;
    }
    
    @Override
    public EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties() {
        // Returns a fresh set holding only PUBLIC, unlike types that use the default visibility.
        return EnumSet.of( TypeVisibilityAttributes.PUBLIC );
    }
}
