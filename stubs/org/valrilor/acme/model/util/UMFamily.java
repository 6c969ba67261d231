/* Stand-in for part of the Acme library (org.valrilor): a family: super families, element types, property types, design analyses and a system prototype */
package org.valrilor.acme.model.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.model.util.property.UMPropertyType;

/**
 * A family. Its element types are its children, in the order they were added; the properties,
 * design rules and elements declared for the systems of the family are held by its prototype
 * system.
 */
public class UMFamily extends UMElement implements IAcmeFamily {
    private final Set<String> superFamilies = new LinkedHashSet<>();
    private final List<UMElementType<?, ?>> types = new ArrayList<>();
    private final List<IAcmePropertyType> propertyTypes = new ArrayList<>();
    private final Set<IAcmeDesignAnalysisDeclaration> designAnalyses = new LinkedHashSet<>();
    private UMSystem prototype;

    public UMFamily(String name) {
        super(name, AcmeCategory.ACME_FAMILY);
        setPrototype(new UMSystem("prototype"));
    }

    protected void setPrototype(UMSystem prototype) {
        this.prototype = prototype;
        prototype.setParent(this);
    }

    public UMSystem getPrototype() {
        return prototype;
    }

    public Set<String> getSuperFamilyNames() {
        return superFamilies;
    }

    /**
     * @return the element types
     */
    public List<UMElementType<?, ?>> getChildren() {
        return new ArrayList<>(types);
    }

    public void addType(UMElementType<?, ?> type) {
        type.setParent(this);
        types.add(type);
    }

    public boolean removeType(IAcmeType type) {
        return types.remove(type) || propertyTypes.remove(type);
    }

    public List<IAcmePropertyType> getPropertyTypes() {
        return new ArrayList<>(propertyTypes);
    }

    public void addPropertyType(UMPropertyType type) {
        type.setParent(this);
        propertyTypes.removeIf(t -> t.getName().equals(type.getName()));
        propertyTypes.add(type);
    }

    public Set<IAcmeDesignAnalysisDeclaration> getDesignAnalyses() {
        return new LinkedHashSet<>(designAnalyses);
    }

    public void addDesignAnalysis(UMElement analysis) {
        analysis.setParent(this);
        designAnalyses.add((IAcmeDesignAnalysisDeclaration) analysis);
    }

    public boolean removeDesignAnalysis(IAcmeDesignAnalysisDeclaration analysis) {
        return designAnalyses.remove(analysis);
    }

    /**
     * @return the element type or property type of that name declared in this family itself
     */
    @Override
    public IAcmeType getType(String name) {
        for (IAcmeType type : getTypes()) {
            if (name.equals(type.getName())) {
                return type;
            }
        }
        return null;
    }

    @Override
    public Set<? extends IAcmeType> getTypes() {
        Set<IAcmeType> all = new LinkedHashSet<>(types);
        all.addAll(propertyTypes);
        return all;
    }

    @Override
    public Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException {
        visitor.preVisit(this, data);
        Object result = visitor.visitIAcmeFamily(this, data);
        visitor.postVisit(this, data);
        return result;
    }
}
