/* Stand-in for part of the Acme library (org.valrilor): the behaviour that every element instance shares */
package org.valrilor.acme.model.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.valrilor.acme.core.IAcmeObject;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementTypeRef;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.model.util.property.UMProperty;

/**
 * An element instance: declared and instantiated type names, properties, design rules, child
 * elements and representations.
 *
 * <p>The local data of an element is what is set on the element itself, as opposed to what it
 * gets from its types. An element either keeps it in a separate copy ({@link #getLocalData()},
 * made with the {@code localdata} constructor) or is its own local data.
 */
@SuppressWarnings("rawtypes")
public abstract class UMElementInstance<I extends IAcmeElementInstance, T extends IAcmeElementType> extends UMElement
        implements IAcmeElementInstance<I, T>, UMPropertyBearer {

    /**
     * Makes the elements that a copy of an element consists of.
     */
    public interface ElementMaker {
        /**
         * @return a new empty element of the same kind (system, component, connector, port,
         *         role, group or generic element) and name as the given one
         */
        UMElementInstance<?, ?> instance(IAcmeElementInstance<?, ?> like);

        /**
         * @return a new element type of the same kind and name as the given one
         */
        UMElementType<?, ?> type(IAcmeElementType<?, ?> like);

        UMProperty property(String name);

        UMDesignRule designRule(String name);

        UMAttachment attachment(IAcmePort port, IAcmeRole role);
    }

    private final Set<String> declaredTypes = new LinkedHashSet<>();
    private final Set<String> instantiatedTypes = new LinkedHashSet<>();
    private final Map<String, IAcmeProperty> properties = new LinkedHashMap<>();
    private final Set<IAcmeDesignRule> designRules = new LinkedHashSet<>();
    private final List<IAcmeElement> children = new ArrayList<>();
    private final Set<IAcmeRepresentation> representations = new LinkedHashSet<>();
    private final Set<IAcmeObject> inheritedSources = new LinkedHashSet<>();

    public UMElementInstance(String name) {
        super(name);
    }

    /**
     * Makes the local-data copy of an element.
     */
    public UMElementInstance(String name, boolean localdata) {
        super(name);
    }

    /**
     * @return the copy that holds this element's local data, this element itself when it keeps
     *         no separate copy, or null for a local-data copy
     */
    protected UMElementInstance<I, T> getLocalData() {
        return this;
    }

    /**
     * @return whether the element has properties of its own
     */
    public boolean hasData() {
        UMElementInstance<I, T> local = getLocalData();
        return !(local == null ? this : local).properties.isEmpty();
    }

    // types

    /**
     * @return references to the named types, in the same order
     */
    static Set<IAcmeElementTypeRef> refs(Set<String> names) {
        return names.stream().map(n -> (IAcmeElementTypeRef) () -> n).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override
    public Set<IAcmeElementTypeRef> getDeclaredTypes() {
        return refs(declaredTypes);
    }

    @Override
    public Set<IAcmeElementTypeRef> getInstantiatedTypes() {
        return refs(instantiatedTypes);
    }

    @Override
    public boolean declaresType(String typeName) {
        return declaredTypes.contains(typeName);
    }

    @Override
    public boolean instantiatesType(String typeName) {
        return instantiatedTypes.contains(typeName);
    }

    public Set<String> getDeclaredTypeNames() {
        return declaredTypes;
    }

    public Set<String> getInstantiatedTypeNames() {
        return instantiatedTypes;
    }

    // properties

    @Override
    public Set<? extends IAcmeProperty> getProperties() {
        return new LinkedHashSet<>(properties.values());
    }

    @Override
    public IAcmeProperty getProperty(String name) {
        return properties.get(name);
    }

    /**
     * Adds the property, or replaces the one of the same name, as local data of this element.
     */
    @Override
    public UMProperty addProperty(UMProperty propertyToAdd) {
        putProperty(propertyToAdd);
        UMElementInstance<I, T> local = getLocalData();
        if (local != null && local != this) {
            local.properties.put(propertyToAdd.getName(), propertyToAdd);
        }
        return propertyToAdd;
    }

    private void putProperty(UMProperty property) {
        property.setParent(this);
        properties.put(property.getName(), property);
    }

    public IAcmeProperty removeProperty(String name) {
        UMElementInstance<I, T> local = getLocalData();
        if (local != null && local != this) {
            local.properties.remove(name);
        }
        return properties.remove(name);
    }

    // design rules

    @Override
    public Set<IAcmeDesignRule> getDesignRules() {
        return new LinkedHashSet<>(designRules);
    }

    @Override
    public IAcmeDesignRule getDesignRule(String name) {
        return designRules.stream().filter(r -> name.equals(r.getName())).findFirst().orElse(null);
    }

    /**
     * Adds the rule, replacing a rule of the same name.
     */
    public void addDesignRule(UMDesignRule rule) {
        if (rule.getName() != null) {
            designRules.remove(getDesignRule(rule.getName()));
        }
        rule.setParent(this);
        designRules.add(rule);
    }

    public boolean removeDesignRule(IAcmeDesignRule rule) {
        return designRules.remove(rule);
    }

    // children

    @Override
    public List<IAcmeElement> getChildren() {
        return new ArrayList<>(children);
    }

    public void addChild(UMElement child) {
        child.setParent(this);
        children.add(child);
    }

    public boolean removeChild(IAcmeElement child) {
        return children.remove(child);
    }

    protected <E> E child(String name, Class<E> kind) {
        for (IAcmeElement child : children) {
            if (kind.isInstance(child) && name.equals(child.getName())) {
                return kind.cast(child);
            }
        }
        return null;
    }

    protected <E> Set<E> children(Class<E> kind) {
        return children.stream().filter(kind::isInstance).map(kind::cast)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    // representations

    @Override
    public Set<? extends IAcmeRepresentation> getRepresentations() {
        return new LinkedHashSet<>(representations);
    }

    public void addRepresentation(UMRepresentation representation) {
        representation.setParent(this);
        representations.add(representation);
    }

    public boolean removeRepresentation(IAcmeRepresentation representation) {
        return representations.remove(representation);
    }

    // structure from types

    @Override
    public Set<? extends IAcmeObject> getInheritedSources() {
        return new LinkedHashSet<>(inheritedSources);
    }

    public void addInheritedSource(IAcmeObject source) {
        inheritedSources.add(source);
    }

    /**
     * Copies the type names, properties, design rules and child instances of another element
     * into this one. A child of the same name and category is copied into, otherwise made new;
     * a property or rule of the same name is replaced.
     *
     * @param inherited whether the structure comes from a type: the copied properties are then
     *        not local data, and their types count as inherited
     */
    public void copyStructureFrom(IAcmeElementInstance<?, ?> source, ElementMaker maker, boolean inherited) {
        source.getDeclaredTypes().forEach(t -> declaredTypes.add(t.getReferencedName()));
        source.getInstantiatedTypes().forEach(t -> instantiatedTypes.add(t.getReferencedName()));
        for (IAcmeProperty property : source.getProperties()) {
            UMProperty copy = maker.property(property.getName());
            copy.copyFrom(property, maker, inherited);
            if (inherited) {
                putProperty(copy);
            } else {
                addProperty(copy);
            }
        }
        for (IAcmeDesignRule rule : source.getDesignRules()) {
            UMDesignRule copy = maker.designRule(rule.getName());
            copy.setDesignRuleType(rule.getDesignRuleType());
            copy.setDesignRuleExpression(rule.getDesignRuleExpression());
            addDesignRule(copy);
        }
        for (Object object : source.getChildren()) {
            if (object instanceof IAcmeElementInstance) {
                IAcmeElementInstance<?, ?> sourceChild = (IAcmeElementInstance<?, ?>) object;
                UMElementInstance<?, ?> child = child(sourceChild.getName(), UMElementInstance.class);
                if (child == null || child.getCategory() != sourceChild.getCategory()) {
                    child = maker.instance(sourceChild);
                    addChild(child);
                }
                child.copyStructureFrom(sourceChild, maker, inherited);
            }
        }
    }
}
