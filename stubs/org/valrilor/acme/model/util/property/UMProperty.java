/* Stand-in for part of the Acme library (org.valrilor): a property: a name, a type, a value and meta-properties */
package org.valrilor.acme.model.util.property;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.model.util.UMElement;
import org.valrilor.acme.model.util.UMElementInstance.ElementMaker;
import org.valrilor.acme.model.util.UMPropertyBearer;

public class UMProperty extends UMElement implements IAcmeProperty, UMPropertyBearer {
    private IAcmeType type;
    private IAcmePropertyValue value;
    private boolean typeInherited;
    private final Map<String, IAcmeProperty> metaProperties = new LinkedHashMap<>();

    public UMProperty(String name) {
        super(name, AcmeCategory.ACME_PROPERTY);
    }

    public UMProperty(String name, IAcmeType type, IAcmePropertyValue value) {
        this(name);
        this.type = type;
        this.value = value;
    }

    @Override
    public IAcmeType getType() {
        return type;
    }

    public void setType(IAcmeType type) {
        this.type = type;
        this.typeInherited = false;
    }

    @Override
    public IAcmePropertyValue getValue() {
        return value;
    }

    public void setValue(IAcmePropertyValue value) {
        this.value = value;
    }

    @Override
    public boolean isTypeInherited() {
        return typeInherited;
    }

    /**
     * @return the meta-properties
     */
    @Override
    public Set<? extends IAcmeProperty> getProperties() {
        return new LinkedHashSet<>(metaProperties.values());
    }

    @Override
    public IAcmeProperty getProperty(String name) {
        return metaProperties.get(name);
    }

    @Override
    public UMProperty addProperty(UMProperty propertyToAdd) {
        propertyToAdd.setParent(this);
        metaProperties.put(propertyToAdd.getName(), propertyToAdd);
        return propertyToAdd;
    }

    public IAcmeProperty removeProperty(String name) {
        return metaProperties.remove(name);
    }

    /**
     * Takes the type, value and meta-properties of another property.
     *
     * @param inherited whether the copy is made from a type's declaration
     */
    public void copyFrom(IAcmeProperty source, ElementMaker maker, boolean inherited) {
        type = source.getType();
        value = source.getValue();
        typeInherited = inherited || source.isTypeInherited();
        for (IAcmeProperty meta : source.getProperties()) {
            UMProperty copy = maker.property(meta.getName());
            copy.copyFrom(meta, maker, inherited);
            addProperty(copy);
        }
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeProperty(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
