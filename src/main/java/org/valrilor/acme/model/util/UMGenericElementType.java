/*
 * Defines the generic element type, which owns a prototype instance that stands for its members.
 * The constructor builds the prototype and points its parent back at the type. The base class can
 * swap it through setPrototype and reads it through internalGetPrototype.
 */
package org.valrilor.acme.model.util;

import java.util.EnumSet;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeGenericElementInstance;
import org.valrilor.acme.element.IAcmeGenericElementType;
import org.valrilor.acme.element.TypeVisibilityAttributes;

/**
 * Represents an Acme Element Type 
 * 
 * 
 */
public class UMGenericElementType extends UMElementType<IAcmeGenericElementInstance,IAcmeGenericElementType> implements IAcmeGenericElementType {
    
    UMGenericElement m_prototype=null;
    
    /**
     * Basic constructor.
     * 
     * @param name The name of the type.
     */
    public UMGenericElementType(String name) {
        super(name,AcmeCategory.ACME_ELEMENT_TYPE);
        // The prototype is a UMGenericElement named "prototype". Setting its parent to this type
        // links it back to the type it belongs to.
        m_prototype = new UMGenericElement("prototype");
        m_prototype.setParent(this);
    }

    @Override
    public UMGenericElement internalGetPrototype() {
        return m_prototype;
    }
    
    @Override
    protected void setPrototype( UMElementInstance<IAcmeGenericElementInstance, IAcmeGenericElementType> prototype ){
        // The cast means any prototype that is not a UMGenericElement throws ClassCastException
        // here.
        m_prototype=(UMGenericElement)prototype;
    }
    
    @Override
    public EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties() {
        return TypeVisibilityAttributes.defaultVisibility();
    }
}
