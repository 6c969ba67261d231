package org.valrilor.acme.model.util;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.unification.IUnifiableRole;

/**
 * Represents an Acme Role in an Acme System. A single role is specified with a single role type. In other words, only one type is specified
 *per role. Each role is connected to a single connector, which in turn may connect to many Roles. Each Role has a namespace.
 * 
 * 
 */
public class UMRole extends UMElementInstance<IAcmeRole,IAcmeRoleType> implements IAcmeRole, IUnifiableRole {
    
    /**
     * Filled by the public constructor; the local-data copy itself leaves it null.
     */
    UMRole m_local_data=null;

    public UMRole(String name) {
        super(name);
        m_local_data = new UMRole(name,true);
    }
    
    protected UMRole(String name,boolean localdata) {
        // No further copy is built here, which stops construction from recursing.
        super(name,localdata);
    }


    /**
     * Public here, while UMPort and UMGroup keep getLocalData protected.
     */
    @Override
    public UMRole getLocalData() {
        return m_local_data;
    }
    
    @Override
    public AcmeCategory getCategory() {
        return AcmeCategory.ACME_ROLE;
    }

    @Override
    public boolean declaresType(IAcmeRoleType type) {
        // Type checks compare type names only.
        return super.declaresType(type.getName());
    }

    @Override
    public boolean instantiatesType(IAcmeRoleType type) {
        return super.instantiatesType(type.getName());
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        // postVisit is skipped if visitIAcmeRole throws.
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeRole(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
