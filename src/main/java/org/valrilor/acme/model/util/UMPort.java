/*
 * Models a port as an element instance with a paired local-data instance. The public constructor
 * creates that pair, and the package-private flagged constructor builds the copy without its own
 * copy. Type checks go to the base class by type name. visit wraps the port-specific visitor call
 * in preVisit and postVisit.
 */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.unification.IUnifiablePort;

/**
 * Acme Ports are a kind of interface. Each port has a namespace.
 * 
 * 
 */
public class UMPort extends UMElementInstance<IAcmePort,IAcmePortType> implements IAcmePort, 
                                                                                  IUnifiablePort {
    /**
     * Set only by the public constructor. In the local-data copy itself it stays null.
     */
    private UMPort localData = null;
    
        //
        // constructors
        //
    
    /**
     * The basic constructor.
     */
    public UMPort(String name) {
        super(name);
        // The flag selects the constructor that does not create a copy, so the pairing is one
        // level deep.
        localData = new UMPort(name,true);
    }

    /** Constructor to be used for creating the local data port copy.
     */
    UMPort(String name,boolean localdata) {
        super(name,localdata);
    }
    
        //
        // instance methods
        //

    @Override
    public boolean declaresType(IAcmePortType type) {
        // Only the type's name is compared, so two distinct type objects with the same name match.
        return super.declaresType(type.getName());
    }

    
    @Override
    public boolean instantiatesType(IAcmePortType type) {
        return super.instantiatesType(type.getName());
    }

    @Override
    public boolean hasData() {
        return super.hasData();
    }
    
    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_PORT;
    }

    @Override
    protected UMPort getLocalData() {
        return localData;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        // The order is fixed: preVisit, then visitIAcmePort, then postVisit. The result of the
        // middle call is returned.
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmePort(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
