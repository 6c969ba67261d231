/* Stand-in for part of the Acme library (org.valrilor): the behaviour that every element type shares */
package org.valrilor.acme.model.util;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementTypeRef;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.TypeVisibilityAttributes;

/**
 * An element type: a prototype instance that holds what the type declares, and the names of its
 * super types. Subclasses make the prototype after this constructor has run.
 */
@SuppressWarnings("rawtypes")
public abstract class UMElementType<I extends IAcmeElementInstance, T extends IAcmeElementType> extends UMElement
        implements IAcmeElementType<I, T> {

    private final Set<String> superTypes = new LinkedHashSet<>();
    private EnumSet<TypeVisibilityAttributes> visibility = TypeVisibilityAttributes.defaultVisibility();

    public UMElementType(String name, AcmeCategory category) {
        super(name, category);
    }

    protected abstract UMElementInstance<I, T> internalGetPrototype();

    protected abstract void setPrototype(UMElementInstance<I, T> prototype);

    @SuppressWarnings("unchecked")
    @Override
    public I getPrototype() {
        return (I) internalGetPrototype();
    }

    @Override
    public Set<IAcmeElementTypeRef> getSuperTypes() {
        return UMElementInstance.refs(superTypes);
    }

    public Set<String> getSuperTypeNames() {
        return superTypes;
    }

    @Override
    public EnumSet<TypeVisibilityAttributes> getTypeVisibilityProperties() {
        return visibility;
    }

    public void setTypeVisibilityProperties(EnumSet<TypeVisibilityAttributes> visibility) {
        this.visibility = EnumSet.copyOf(visibility);
    }

    /**
     * Copies the super type names and the prototype of another type into this one.
     */
    public void copyStructureFrom(IAcmeElementType<?, ?> source, UMElementInstance.ElementMaker maker) {
        source.getSuperTypes().forEach(t -> superTypes.add(t.getReferencedName()));
        internalGetPrototype().copyStructureFrom(source.getPrototype(), maker, false);
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeElementType(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
