package org.valrilor.acme.model.util;

import java.util.EnumSet;

import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.TypeVisibilityAttributes;

/**
 * Represents an Acme Port Type
 * 
 * 
 */
public class UMPortType extends UMElementType<IAcmePort,IAcmePortType> implements IAcmePortType {

    /**
     * Created by the field initializer, which runs after the superclass constructor; the prototype
     * is null until then.
     */
    UMPort m_prototype=new UMPort("prototype");
    
    /**
     * Basic constructor.
     * 
     * @param name The name of the type.
     */
    public UMPortType(String name) {
        super(name,AcmeCategory.ACME_PORT_TYPE);
        m_prototype.setParent(this);
    }
    
    @Override
    protected UMPort internalGetPrototype() {
        return m_prototype;
    }
    
    @Override
    protected void setPrototype( UMElementInstance<IAcmePort, IAcmePortType> prototype ){
        // Requires a UMPort. getPrototype returns whatever was last set here.
        m_prototype=(UMPort)prototype;
    }
    
    /**
     * Get the prototype element associated with this UMPortType object, which may have had types applied to it.
     * 
     * @return The instantiated prototype element.
     */
    @Override
    public UMPort getPrototype() {
        return m_prototype;
    }

    @Override
    public EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties() {
        // Visibility is PUBLIC only, not the default visibility set.
        return EnumSet.of( TypeVisibilityAttributes.PUBLIC );
    }

}
