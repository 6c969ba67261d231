/* Stand-in for part of the Acme library (org.valrilor): makes UM copies of the elements of a model */
package org.valrilor.acme.model.util;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeElementVisitor;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;
import org.valrilor.acme.model.util.UMElementInstance.ElementMaker;
import org.valrilor.acme.model.util.UMRepresentation.UMRepresentationBinding;
import org.valrilor.acme.model.util.property.UMProperty;
import org.valrilor.acme.model.util.property.UMPropertyType;

/**
 * Each visit makes a UM copy of the element: the same name, types, properties with their values,
 * design rules, child elements, group members and representations, belonging to no model.
 */
public class UMCreationVisitor implements IAcmeElementVisitor, ElementMaker {

    @Override
    public UMElementInstance<?, ?> instance(IAcmeElementInstance<?, ?> like) {
        String name = like.getName();
        if (like instanceof IAcmeSystem) {
            return new UMSystem(name);
        } else if (like instanceof IAcmeComponent) {
            return new UMComponent(name);
        } else if (like instanceof IAcmeConnector) {
            return new UMConnector(name);
        } else if (like instanceof IAcmePort) {
            return new UMPort(name);
        } else if (like instanceof IAcmeRole) {
            return new UMRole(name);
        } else if (like instanceof IAcmeGroup) {
            return new UMGroup(name);
        }
        return new UMGenericElement(name);
    }

    @Override
    public UMElementType<?, ?> type(IAcmeElementType<?, ?> like) {
        String name = like.getName();
        if (like instanceof IAcmeComponentType) {
            return new UMComponentType(name);
        } else if (like instanceof IAcmeConnectorType) {
            return new UMConnectorType(name);
        } else if (like instanceof IAcmePortType) {
            return new UMPortType(name);
        } else if (like instanceof IAcmeRoleType) {
            return new UMRoleType(name);
        } else if (like instanceof IAcmeGroupType) {
            return new UMGroupType(name);
        }
        return new UMGenericElementType(name);
    }

    @Override
    public UMProperty property(String name) {
        return new UMProperty(name);
    }

    @Override
    public UMDesignRule designRule(String name) {
        UMDesignRule rule = new UMDesignRule();
        rule.setName(name);
        return rule;
    }

    @Override
    public UMAttachment attachment(IAcmePort port, IAcmeRole role) {
        return new UMAttachment(port, role);
    }

    @SuppressWarnings("unchecked")
    private <E extends UMElementInstance<?, ?>> E copy(IAcmeElementInstance<?, ?> source) {
        E copy = (E) instance(source);
        copy.copyStructureFrom(source, this, false);
        copyMembersAndRepresentations(source, copy);
        return copy;
    }

    /**
     * Gives the copy of an element, and of each element in it, the representations (each with a
     * copy of its system and its bindings) and group members of the source; a member refers to the
     * copied element where the copy holds it.
     */
    private void copyMembersAndRepresentations(IAcmeElementInstance<?, ?> source, UMElementInstance<?, ?> copy) {
        for (IAcmeRepresentation representation : source.getRepresentations()) {
            UMRepresentation copied = new UMRepresentation(representation.getName());
            UMSystem system = copy(representation.getSystem());
            system.setParent(copied);
            copied.setSystem(system);
            for (IAcmeRepresentationBinding binding : representation.getBindings()) {
                copied.addBinding(new UMRepresentationBinding(binding.getOuterReference().getReferencedName(),
                        binding.getInnerReference().getReferencedName()));
            }
            copy.addRepresentation(copied);
        }
        for (Object child : source.getChildren()) {
            if (child instanceof IAcmeElementInstance) {
                UMElementInstance<?, ?> childCopy = copy.child(((IAcmeElement) child).getName(), UMElementInstance.class);
                if (child instanceof IAcmeGroup) {
                    for (IAcmeReference member : ((IAcmeGroup) child).getMembers()) {
                        Object target = member.getTarget();
                        boolean inCopy = target instanceof IAcmeElement && ((IAcmeElement) target).getParent() == source;
                        ((UMGroup) childCopy).addMember(new UMReference(member.getReferencedName(),
                                inCopy ? copy.child(((IAcmeElement) target).getName(), IAcmeElement.class) : target));
                    }
                }
                copyMembersAndRepresentations((IAcmeElementInstance<?, ?>) child, childCopy);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends UMElementType<?, ?>> E copy(IAcmeElementType<?, ?> source) {
        E copy = (E) type(source);
        copy.copyStructureFrom(source, this);
        return copy;
    }

    @Override
    public UMSystem visitIAcmeSystem(IAcmeSystem system, Object data) throws AcmeVisitorException {
        return copy(system);
    }

    @Override
    public UMComponent visitIAcmeComponent(IAcmeComponent component, Object data) throws AcmeVisitorException {
        return copy(component);
    }

    @Override
    public UMConnector visitIAcmeConnector(IAcmeConnector connector, Object data) throws AcmeVisitorException {
        return copy(connector);
    }

    @Override
    public UMPort visitIAcmePort(IAcmePort port, Object data) throws AcmeVisitorException {
        return copy(port);
    }

    @Override
    public UMRole visitIAcmeRole(IAcmeRole role, Object data) throws AcmeVisitorException {
        return copy(role);
    }

    public UMComponentType visitIAcmeComponentType(IAcmeComponentType type, Object data) throws AcmeVisitorException {
        return copy(type);
    }

    public UMConnectorType visitIAcmeConnectorType(IAcmeConnectorType type, Object data) throws AcmeVisitorException {
        return copy(type);
    }

    public UMPortType visitIAcmePortType(IAcmePortType type, Object data) throws AcmeVisitorException {
        return copy(type);
    }

    public UMRoleType visitIAcmeRoleType(IAcmeRoleType type, Object data) throws AcmeVisitorException {
        return copy(type);
    }

    @Override
    public UMProperty visitIAcmeProperty(IAcmeProperty property, Object data) throws AcmeVisitorException {
        UMProperty copy = property(property.getName());
        copy.copyFrom(property, this, false);
        return copy;
    }

    @Override
    public UMPropertyType visitIAcmePropertyType(IAcmePropertyType type, Object data) throws AcmeVisitorException {
        return new UMPropertyType(type.getName(), type.getTypeStructure());
    }

    /**
     * Copies the super family names, element types, property types and prototype.
     */
    @Override
    public UMFamily visitIAcmeFamily(IAcmeFamily family, Object data) throws AcmeVisitorException {
        UMFamily copy = new UMFamily(family.getName());
        if (family instanceof UMFamily) {
            UMFamily source = (UMFamily) family;
            copy.getSuperFamilyNames().addAll(source.getSuperFamilyNames());
            for (UMElementType<?, ?> type : source.getChildren()) {
                copy.addType(copy(type));
            }
            for (IAcmePropertyType type : source.getPropertyTypes()) {
                copy.addPropertyType(visitIAcmePropertyType(type, data));
            }
            copy.getPrototype().copyStructureFrom(source.getPrototype(), this, false);
        }
        return copy;
    }
}
