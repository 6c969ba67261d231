/* Stand-in for part of the Acme library (org.valrilor): a named property type */
package org.valrilor.acme.model.util.property;

import java.util.EnumSet;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.TypeVisibilityAttributes;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.model.util.UMElement;

public class UMPropertyType extends UMElement implements IAcmePropertyType {
    private IAcmeType typeStructure;
    private EnumSet<TypeVisibilityAttributes> visibility = TypeVisibilityAttributes.defaultVisibility();

    public UMPropertyType(String name, IAcmeType typeStructure) {
        super(name, AcmeCategory.ACME_PROPERTY_TYPE);
        this.typeStructure = typeStructure;
    }

    @Override
    public IAcmeType getTypeStructure() {
        return typeStructure;
    }

    public void setTypeStructure(IAcmeType typeStructure) {
        this.typeStructure = typeStructure;
    }

    public EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties() {
        return visibility;
    }

    public void setTypeVisibilityProperties(EnumSet<TypeVisibilityAttributes> visibility) {
        this.visibility = EnumSet.copyOf(visibility);
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmePropertyType(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
