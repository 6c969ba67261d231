/* Stand-in for part of the Acme library (org.valrilor): the command factory of the local model */
package org.valrilor.basicmodel.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.AcmeHelper;
import org.valrilor.acme.core.IAcmeObject;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.core.extension.IAcmeUnifiableElementExtension;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGenericElementType;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.TypeVisibilityAttributes;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeAttachmentCommand;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeComponentCreateCommand;
import org.valrilor.acme.model.command.IAcmeComponentDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmeComponentDeleteCommand;
import org.valrilor.acme.model.command.IAcmeComponentInstantiatedTypeCommand;
import org.valrilor.acme.model.command.IAcmeComponentTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmeComponentTypeDeleteCommand;
import org.valrilor.acme.model.command.IAcmeCompoundCommand;
import org.valrilor.acme.model.command.IAcmeConnectorCreateCommand;
import org.valrilor.acme.model.command.IAcmeConnectorDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmeConnectorDeleteCommand;
import org.valrilor.acme.model.command.IAcmeConnectorInstantiatedTypeCommand;
import org.valrilor.acme.model.command.IAcmeConnectorTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmeConnectorTypeDeleteCommand;
import org.valrilor.acme.model.command.IAcmeDesignAnalysisCommand;
import org.valrilor.acme.model.command.IAcmeDesignRuleCommand;
import org.valrilor.acme.model.command.IAcmeElementCopyCommand;
import org.valrilor.acme.model.command.IAcmeElementCreateCommand;
import org.valrilor.acme.model.command.IAcmeElementRenameCommand;
import org.valrilor.acme.model.command.IAcmeElementTypeSupertypeCommand;
import org.valrilor.acme.model.command.IAcmeFamilyCreateCommand;
import org.valrilor.acme.model.command.IAcmeFamilyDeleteCommand;
import org.valrilor.acme.model.command.IAcmeFamilySuperFamilyCommand;
import org.valrilor.acme.model.command.IAcmeGenericElementTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmeGenericElementTypeDeleteCommand;
import org.valrilor.acme.model.command.IAcmeGroupCreateCommand;
import org.valrilor.acme.model.command.IAcmeGroupDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmeGroupDeleteCommand;
import org.valrilor.acme.model.command.IAcmeGroupInstantiatedTypeCommand;
import org.valrilor.acme.model.command.IAcmeGroupMemberCommand;
import org.valrilor.acme.model.command.IAcmeGroupTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmeGroupTypeDeleteCommand;
import org.valrilor.acme.model.command.IAcmeModelRefCommand;
import org.valrilor.acme.model.command.IAcmePortCreateCommand;
import org.valrilor.acme.model.command.IAcmePortDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmePortDeleteCommand;
import org.valrilor.acme.model.command.IAcmePortInstantiatedTypeCommand;
import org.valrilor.acme.model.command.IAcmePortTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmePortTypeDeleteCommand;
import org.valrilor.acme.model.command.IAcmePropertyCommand;
import org.valrilor.acme.model.command.IAcmePropertyCreateCommand;
import org.valrilor.acme.model.command.IAcmePropertyTypeCommand;
import org.valrilor.acme.model.command.IAcmeReferenceTargetSetCommand;
import org.valrilor.acme.model.command.IAcmeRepresentationBindingCommand;
import org.valrilor.acme.model.command.IAcmeRepresentationCommand;
import org.valrilor.acme.model.command.IAcmeRepresentationCreateCommand;
import org.valrilor.acme.model.command.IAcmeRoleCreateCommand;
import org.valrilor.acme.model.command.IAcmeRoleDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmeRoleDeleteCommand;
import org.valrilor.acme.model.command.IAcmeRoleInstantiatedTypeCommand;
import org.valrilor.acme.model.command.IAcmeRoleTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmeRoleTypeDeleteCommand;
import org.valrilor.acme.model.command.IAcmeSystemCreateCommand;
import org.valrilor.acme.model.command.IAcmeSystemDeleteCommand;
import org.valrilor.acme.model.command.IAcmeSystemSuperFamilyCommand;
import org.valrilor.acme.model.command.IAcmeTypeVisibilityCommand;
import org.valrilor.acme.model.command.IAcmeUnifiableElementExtensionCommand;
import org.valrilor.acme.model.command.IAcmeUserDataCommand;
import org.valrilor.acme.model.command.IAcmeViewCommand;
import org.valrilor.acme.model.util.UMAttachment;
import org.valrilor.acme.model.util.UMDesignRule;
import org.valrilor.acme.model.util.UMElement;
import org.valrilor.acme.model.util.UMElementInstance;
import org.valrilor.acme.model.util.UMElementInstance.ElementMaker;
import org.valrilor.acme.model.util.UMElementType;
import org.valrilor.acme.model.util.UMFamily;
import org.valrilor.acme.model.util.UMGroup;
import org.valrilor.acme.model.util.UMPropertyBearer;
import org.valrilor.acme.model.util.UMRepresentation;
import org.valrilor.acme.model.util.UMSystem;
import org.valrilor.acme.model.util.property.UMProperty;
import org.valrilor.acme.model.util.property.UMPropertyType;
import org.valrilor.acme.rule.IAcmeDesignAnalysis;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.basicmodel.core.AcmeAliasType;
import org.valrilor.basicmodel.core.AcmeReference;
import org.valrilor.basicmodel.element.AcmeAttachment;
import org.valrilor.basicmodel.element.AcmeComponent;
import org.valrilor.basicmodel.element.AcmeComponentType;
import org.valrilor.basicmodel.element.AcmeConnector;
import org.valrilor.basicmodel.element.AcmeConnectorType;
import org.valrilor.basicmodel.element.AcmeDesignAnalysisDeclaration;
import org.valrilor.basicmodel.element.AcmeDesignRule;
import org.valrilor.basicmodel.element.AcmeElement;
import org.valrilor.basicmodel.element.AcmeFamily;
import org.valrilor.basicmodel.element.AcmeGenericElement;
import org.valrilor.basicmodel.element.AcmeGenericElementType;
import org.valrilor.basicmodel.element.AcmeGroup;
import org.valrilor.basicmodel.element.AcmeGroupType;
import org.valrilor.basicmodel.element.AcmePort;
import org.valrilor.basicmodel.element.AcmePortType;
import org.valrilor.basicmodel.element.AcmeRole;
import org.valrilor.basicmodel.element.AcmeRoleType;
import org.valrilor.basicmodel.element.AcmeSystem;
import org.valrilor.basicmodel.element.property.AcmeProperty;
import org.valrilor.basicmodel.element.property.AcmePropertyType;
import org.valrilor.basicmodel.element.representation.AcmeRepresentation;
import org.valrilor.basicmodel.element.representation.AcmeRepresentationBinding;
import org.valrilor.basicmodel.model.command.AcmeCommand;
import org.valrilor.basicmodel.model.command.AcmeUserDataCommand;

/**
 * The command factory of the local model: each command makes its edit on the model when it is
 * executed. Elements created with types get the structure of those types and their super types:
 * the properties with their values, the child elements and the design rules of the types'
 * prototypes (for a system, of its families' prototypes). Type names are looked up through the
 * families around the element (see {@link AcmeModel#getFamiliesInScope}); a name that is not found
 * adds no structure.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class AcmeCommandFactory implements IAcmeCommandFactory, ElementMaker {
    private final IAcmeResource resource;
    private final AcmeModel model;

    public AcmeCommandFactory(IAcmeResource resource, AcmeModel model) {
        this.resource = resource;
        this.model = model;
    }

    // the elements of this model

    @Override
    public UMElementInstance<?, ?> instance(IAcmeElementInstance<?, ?> like) {
        String name = like.getName();
        if (like instanceof IAcmeSystem) {
            return new AcmeSystem(resource, model, name);
        } else if (like instanceof IAcmeComponent) {
            return new AcmeComponent(resource, model, name);
        } else if (like instanceof IAcmeConnector) {
            return new AcmeConnector(resource, model, name);
        } else if (like instanceof IAcmePort) {
            return new AcmePort(resource, model, name);
        } else if (like instanceof IAcmeRole) {
            return new AcmeRole(resource, model, name);
        } else if (like instanceof IAcmeGroup) {
            return new AcmeGroup(resource, model, name);
        }
        return new AcmeGenericElement(resource, model, name);
    }

    @Override
    public UMElementType<?, ?> type(IAcmeElementType<?, ?> like) {
        String name = like.getName();
        if (like instanceof IAcmeComponentType) {
            return new AcmeComponentType(resource, model, name);
        } else if (like instanceof IAcmeConnectorType) {
            return new AcmeConnectorType(resource, model, name);
        } else if (like instanceof IAcmePortType) {
            return new AcmePortType(resource, model, name);
        } else if (like instanceof IAcmeRoleType) {
            return new AcmeRoleType(resource, model, name);
        } else if (like instanceof IAcmeGroupType) {
            return new AcmeGroupType(resource, model, name);
        }
        return new AcmeGenericElementType(resource, model, name);
    }

    @Override
    public AcmeProperty property(String name) {
        return new AcmeProperty(resource, model, name);
    }

    @Override
    public AcmeDesignRule designRule(String name) {
        return new AcmeDesignRule(resource, model, name);
    }

    @Override
    public AcmeAttachment attachment(IAcmePort port, IAcmeRole role) {
        return new AcmeAttachment(resource, model, port, role);
    }

    // the edits the commands make

    /**
     * Puts a new element into its parent: a family or system into the model, an element type,
     * property type or design analysis into a family, a property, design rule, representation,
     * attachment or child element into an element instance, a meta-property into a property.
     *
     * @throws AcmeException when the parent already holds one of that name
     */
    private <E extends UMElement> E place(Object parent, E element) throws AcmeException {
        String name = element.getName();
        if (parent instanceof AcmeModel) {
            if (model.getFamily(name) != null || model.getSystem(name) != null) {
                throw exists(name, "the model");
            }
            if (element instanceof AcmeFamily) {
                model.add((AcmeFamily) element);
            } else {
                model.add((AcmeSystem) element);
            }
        } else if (parent instanceof UMFamily) {
            UMFamily family = (UMFamily) parent;
            if (element instanceof IAcmeDesignAnalysisDeclaration) {
                family.addDesignAnalysis(element);
            } else if (family.getType(name) != null) {
                throw exists(name, family.getName());
            } else if (element instanceof UMPropertyType) {
                family.addPropertyType((UMPropertyType) element);
            } else {
                family.addType((UMElementType<?, ?>) element);
            }
        } else if (element instanceof UMProperty) {
            UMPropertyBearer bearer = (UMPropertyBearer) parent;
            if (bearer.getProperty(name) != null) {
                throw exists(name, String.valueOf(parent));
            }
            bearer.addProperty((UMProperty) element);
        } else {
            UMElementInstance<?, ?> instance = (UMElementInstance<?, ?>) parent;
            if (element instanceof UMDesignRule) {
                if (name != null && instance.getDesignRule(name) != null) {
                    throw exists(name, instance.getQualifiedName());
                }
                instance.addDesignRule((UMDesignRule) element);
            } else if (element instanceof UMRepresentation) {
                instance.addRepresentation((UMRepresentation) element);
            } else if (element instanceof UMAttachment) {
                ((UMSystem) instance).addAttachment((UMAttachment) element);
            } else if (instance.getChildren().stream().anyMatch(c -> name.equals(c.getName()))) {
                throw exists(name, instance.getQualifiedName());
            } else {
                instance.addChild(element);
            }
        }
        return element;
    }

    private static AcmeException exists(String name, String parent) {
        return new AcmeException(parent + " already has an element named " + name);
    }

    /**
     * Takes an element out of its parent, and out of the attachments of its system.
     *
     * @throws AcmeException when the element is not in the model
     */
    private <E extends IAcmeElement> E delete(E element) throws AcmeException {
        IAcmeElement parent = element.getParent();
        boolean removed;
        if (parent == null) {
            removed = model.remove(element);
        } else if (element instanceof IAcmeProperty) {
            removed = parent instanceof UMProperty ? ((UMProperty) parent).removeProperty(element.getName()) != null
                    : ((UMElementInstance<?, ?>) parent).removeProperty(element.getName()) != null;
        } else if (parent instanceof UMFamily) {
            removed = element instanceof IAcmeDesignAnalysisDeclaration
                    ? ((UMFamily) parent).removeDesignAnalysis((IAcmeDesignAnalysisDeclaration) element)
                    : ((UMFamily) parent).removeType((IAcmeType) element);
        } else if (element instanceof IAcmeDesignRule) {
            removed = ((UMElementInstance<?, ?>) parent).removeDesignRule((IAcmeDesignRule) element);
        } else if (element instanceof IAcmeRepresentation) {
            removed = ((UMElementInstance<?, ?>) parent).removeRepresentation((IAcmeRepresentation) element);
        } else if (element instanceof IAcmeAttachment) {
            removed = ((UMSystem) parent).removeAttachment((IAcmeAttachment) element);
        } else {
            removed = ((UMElementInstance<?, ?>) parent).removeChild(element);
        }
        if (!removed) {
            throw new AcmeException(element.getQualifiedName() + " is not in the model");
        }
        for (IAcmeElement system = parent; system != null; system = system.getParent()) {
            if (system instanceof UMSystem) {
                for (IAcmeAttachment attachment : ((UMSystem) system).getAttachments()) {
                    if (within(attachment.getPort(), element) || within(attachment.getRole(), element)) {
                        ((UMSystem) system).removeAttachment(attachment);
                    }
                }
                break;
            }
        }
        return element;
    }

    private static boolean within(IAcmeElement element, IAcmeElement ancestor) {
        for (IAcmeElement e = element; e != null; e = e.getParent()) {
            if (e == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an element instance in its parent with the given types.
     */
    private <E extends UMElementInstance<?, ?>> E create(Object parent, E element, List<String> declaredTypes,
            List<String> instantiatedTypes) throws AcmeException {
        place(parent, element);
        element.getDeclaredTypeNames().addAll(declaredTypes);
        element.getInstantiatedTypeNames().addAll(instantiatedTypes);
        Set<String> types = new LinkedHashSet<>(instantiatedTypes);
        types.addAll(declaredTypes);
        instantiate(element, types);
        return element;
    }

    /**
     * Gives an element the structure of the named types: for a system the prototypes of the
     * named families and their super families, for another element the prototypes of the named
     * element types and their super types; super types first, so that a type overrides what its
     * super types declare.
     */
    private void instantiate(UMElementInstance<?, ?> element, Collection<String> typeNames) {
        for (String typeName : typeNames) {
            List<UMElementType<?, ?>> hierarchy = new ArrayList<>();
            List<UMFamily> families = new ArrayList<>();
            if (element instanceof UMSystem) {
                families.addAll(model.getFamiliesInScope(model.getFamily(typeName)));
                Collections.reverse(families);
            } else if (model.findType(element, typeName) instanceof UMElementType) {
                hierarchy = model.getTypeHierarchy((UMElementType<?, ?>) model.findType(element, typeName));
            }
            for (UMFamily family : families) {
                element.copyStructureFrom(family.getPrototype(), this, true);
                element.addInheritedSource(family);
            }
            for (UMElementType<?, ?> type : hierarchy) {
                element.copyStructureFrom(type.getPrototype(), this, true);
                element.addInheritedSource(type);
            }
        }
    }

    /**
     * Adds a type name to an element and gives the element the type's structure, or removes the
     * name; what the element got from the type stays.
     */
    private <E> E editType(E element, String typeName, boolean declared, boolean add) {
        UMElementInstance<?, ?> instance = (UMElementInstance<?, ?>) element;
        Set<String> names = declared ? instance.getDeclaredTypeNames() : instance.getInstantiatedTypeNames();
        if (!add) {
            names.remove(typeName);
        } else if (names.add(typeName)) {
            instantiate(instance, Collections.singletonList(typeName));
        }
        return element;
    }

    private <E> E editSuperType(E type, String superTypeName, boolean add) {
        Set<String> names = ((UMElementType<?, ?>) type).getSuperTypeNames();
        if (add) {
            names.add(superTypeName);
        } else {
            names.remove(superTypeName);
        }
        return type;
    }

    private UMProperty createProperty(Object bearer, String name, IAcmeType type, IAcmePropertyValue value)
            throws AcmeException {
        AcmeProperty property = property(name);
        property.setType(type == null ? DefaultAcmeModel.defaultUnspecifiedType() : type);
        property.setValue(value);
        return place(bearer, property);
    }

    /**
     * @return the built-in type of that name, or the type of that name that the element can use,
     *         or a reference to that name
     */
    private IAcmeType typeNamed(Object scope, String name) {
        for (IAcmeType type : List.of(DefaultAcmeModel.defaultIntType(), DefaultAcmeModel.defaultFloatType(),
                DefaultAcmeModel.defaultDoubleType(), DefaultAcmeModel.defaultStringType(),
                DefaultAcmeModel.defaultBooleanType(), DefaultAcmeModel.defaultAnyType())) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        IAcmeType type = scope instanceof IAcmeElement ? model.findType((IAcmeElement) scope, name) : null;
        return type == null ? new AcmeAliasType(name) : type;
    }

    private IAcmeAttachment attach(IAcmeSystem system, IAcmePort port, IAcmeRole role) throws AcmeException {
        if (port == null || role == null) {
            throw new AcmeException("An attachment needs a port and a role of " + system.getName());
        }
        return place(system, attachment(port, role));
    }

    private IAcmeReference addMember(IAcmeGroup group, String name, Object target) {
        AcmeReference member = new AcmeReference(resource, name, target);
        ((UMGroup) group).addMember(member);
        return member;
    }

    /**
     * @return the element of that name in the group's system, or of that qualified name in the
     *         model, or null
     */
    private IAcmeElement memberNamed(IAcmeGroup group, String name) {
        IAcmeElement system = group.getParent();
        if (system instanceof UMSystem) {
            for (IAcmeElement child : ((UMSystem) system).getChildren()) {
                if (name.equals(child.getName())) {
                    return child;
                }
            }
        }
        return model.findElement(name);
    }

    private IAcmeReference removeMember(IAcmeGroup group, IAcmeReference member) throws AcmeException {
        if (member == null || !((UMSystem) group.getParent()).removeGroupMember((UMGroup) group, member)) {
            throw new AcmeException("Not a member of " + group.getQualifiedName());
        }
        return member;
    }

    private IAcmeReference memberFor(IAcmeGroup group, IAcmeElement element) {
        return group.getMembers().stream().filter(m -> m.getTarget() == element).findFirst().orElse(null);
    }

    /**
     * @return a copy of an element instance, property, design rule or element type
     */
    private UMElement copyOf(IAcmeElement source, String name) throws AcmeException {
        if (source instanceof IAcmeElementInstance) {
            UMElementInstance<?, ?> copy = instance((IAcmeElementInstance<?, ?>) source);
            copy.copyStructureFrom((IAcmeElementInstance<?, ?>) source, this, false);
            copy.setName(name);
            return copy;
        } else if (source instanceof IAcmeProperty) {
            AcmeProperty copy = property(name);
            copy.copyFrom((IAcmeProperty) source, this, false);
            return copy;
        } else if (source instanceof IAcmeDesignRule) {
            AcmeDesignRule copy = designRule(name);
            copy.setDesignRuleType(((IAcmeDesignRule) source).getDesignRuleType());
            copy.setDesignRuleExpression(((IAcmeDesignRule) source).getDesignRuleExpression());
            return copy;
        } else if (source instanceof IAcmeElementType) {
            UMElementType<?, ?> copy = type((IAcmeElementType<?, ?>) source);
            copy.copyStructureFrom((IAcmeElementType<?, ?>) source, this);
            copy.setName(name);
            return copy;
        }
        throw new AcmeException(source.getQualifiedName() + " cannot be copied");
    }

    private IAcmeElement rename(IAcmeElement element, String newName) {
        IAcmeElement parent = element.getParent();
        if (element instanceof UMProperty && parent instanceof UMElementInstance) {
            ((UMElementInstance<?, ?>) parent).removeProperty(element.getName());
            ((UMProperty) element).setName(newName);
            ((UMElementInstance<?, ?>) parent).addProperty((UMProperty) element);
        } else if (element instanceof UMProperty && parent instanceof UMProperty) {
            ((UMProperty) parent).removeProperty(element.getName());
            ((UMProperty) element).setName(newName);
            ((UMProperty) parent).addProperty((UMProperty) element);
        } else {
            ((UMElement) element).setName(newName);
        }
        return element;
    }

    // attachments

    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, String portQualifiedName,
            String roleQualifiedName) {
        return new AcmeCommand.Attachment(this, () -> {
            List<String> port = AcmeHelper.tokenizeName(portQualifiedName);
            List<String> role = AcmeHelper.tokenizeName(roleQualifiedName);
            IAcmeComponent component = system.getComponent(port.get(0));
            IAcmeConnector connector = system.getConnector(role.get(0));
            return attach(system, component == null || port.size() < 2 ? null : component.getPort(port.get(1)),
                    connector == null || role.size() < 2 ? null : connector.getRole(role.get(1)));
        });
    }

    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmePort port, IAcmeRole role) {
        return new AcmeCommand.Attachment(this, () -> attach((IAcmeSystem) port.getParent().getParent(), port, role));
    }

    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePortCreateCommand port,
            IAcmeRoleCreateCommand role) {
        return new AcmeCommand.Attachment(this, () -> attach(system, port.execute(), role.execute()));
    }

    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePort port, IAcmeRoleCreateCommand role) {
        return new AcmeCommand.Attachment(this, () -> attach(system, port, role.execute()));
    }

    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePortCreateCommand port, IAcmeRole role) {
        return new AcmeCommand.Attachment(this, () -> attach(system, port.execute(), role));
    }

    @Override
    public IAcmeAttachmentCommand attachmentDeleteCommand(IAcmeAttachment attachment) {
        return new AcmeCommand.Attachment(this, () -> delete(attachment));
    }

    // systems and families

    @Override
    public IAcmeSystemCreateCommand systemCreateCommand(String name, List<String> declaredTypes,
            List<String> instantiatedTypes) {
        return new AcmeCommand.SystemCreate(this,
                () -> create(model, new AcmeSystem(resource, model, name), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeSystemCreateCommand systemCreateCommand(String name) {
        return systemCreateCommand(name, Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public IAcmeSystemDeleteCommand systemDeleteCommand(IAcmeSystem system) {
        return new AcmeCommand.SystemDelete(this, () -> delete(system));
    }

    @Override
    public IAcmeSystemSuperFamilyCommand systemDeclaredTypeAddCommand(IAcmeSystem system, String typeName) {
        return new AcmeCommand.SystemSuperFamily(this, () -> editType(system, typeName, true, true));
    }

    @Override
    public IAcmeSystemSuperFamilyCommand systemDeclaredTypeRemoveCommand(IAcmeSystem system, String typeName) {
        return new AcmeCommand.SystemSuperFamily(this, () -> editType(system, typeName, true, false));
    }

    @Override
    public IAcmeSystemSuperFamilyCommand systemInstantiatedTypeAddCommand(IAcmeSystem system, String typeName) {
        return new AcmeCommand.SystemSuperFamily(this, () -> editType(system, typeName, false, true));
    }

    @Override
    public IAcmeSystemSuperFamilyCommand systemInstantiatedTypeRemoveCommand(IAcmeSystem system, String typeName) {
        return new AcmeCommand.SystemSuperFamily(this, () -> editType(system, typeName, false, false));
    }

    @Override
    public IAcmeFamilyCreateCommand familyCreateCommand(String name) {
        return new AcmeCommand.FamilyCreate(this, () -> place(model, new AcmeFamily(resource, model, name)));
    }

    @Override
    public IAcmeFamilySuperFamilyCommand familyAddSuperFamilyCommand(IAcmeFamily family, String superFamily) {
        return new AcmeCommand.FamilySuperFamily(this, () -> {
            ((UMFamily) family).getSuperFamilyNames().add(superFamily);
            return family;
        });
    }

    @Override
    public IAcmeFamilySuperFamilyCommand familyRemoveSuperFamilyCommand(IAcmeFamily family, String superFamily) {
        return new AcmeCommand.FamilySuperFamily(this, () -> {
            ((UMFamily) family).getSuperFamilyNames().remove(superFamily);
            return family;
        });
    }

    @Override
    public IAcmeFamilyDeleteCommand familyDeleteCommand(IAcmeFamily family) {
        return new AcmeCommand.FamilyDelete(this, () -> delete(family));
    }

    // components and component types

    @Override
    public IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystem parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.ComponentCreate(this,
                () -> create(parent, new AcmeComponent(resource, model, name), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystemCreateCommand parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.ComponentCreate(this, () -> create(parent.execute(),
                new AcmeComponent(resource, model, name), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeComponentDeclaredTypeCommand componentDeclaredTypeAddCommand(IAcmeComponent component, String typeName) {
        return new AcmeCommand.ComponentDeclaredType(this, () -> editType(component, typeName, true, true));
    }

    @Override
    public IAcmeComponentDeclaredTypeCommand componentDeclaredTypeRemoveCommand(IAcmeComponent component,
            String typeName) {
        return new AcmeCommand.ComponentDeclaredType(this, () -> editType(component, typeName, true, false));
    }

    @Override
    public IAcmeComponentInstantiatedTypeCommand componentInstantiatedTypeAddCommand(IAcmeComponent component,
            String typeName) {
        return new AcmeCommand.ComponentInstantiatedType(this, () -> editType(component, typeName, false, true));
    }

    @Override
    public IAcmeComponentInstantiatedTypeCommand componentInstantiatedTypeRemoveCommand(IAcmeComponent component,
            String typeName) {
        return new AcmeCommand.ComponentInstantiatedType(this, () -> editType(component, typeName, false, false));
    }

    @Override
    public IAcmeComponentDeleteCommand componentDeleteCommand(IAcmeComponent component) {
        return new AcmeCommand.ComponentDelete(this, () -> delete(component));
    }

    @Override
    public IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamily parent, String name) {
        return new AcmeCommand.ComponentTypeCreate(this,
                () -> place(parent, new AcmeComponentType(resource, model, name)));
    }

    @Override
    public IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new AcmeCommand.ComponentTypeCreate(this,
                () -> place(command.execute(), new AcmeComponentType(resource, model, name)));
    }

    @Override
    public IAcmeComponentTypeDeleteCommand componentTypeDeleteCommand(IAcmeComponentType componentType) {
        return new AcmeCommand.ComponentTypeDelete(this, () -> delete(componentType));
    }

    @Override
    public IAcmeTypeVisibilityCommand setTypeVisibilityCommand(IAcmeElementType type,
            EnumSet<TypeVisibilityAttributes> attributes) {
        return new AcmeCommand.TypeVisibility(this, () -> {
            ((UMElementType<?, ?>) type).setTypeVisibilityProperties(attributes);
            return type;
        });
    }

    @Override
    public IAcmeTypeVisibilityCommand setTypeVisibilityCommand(IAcmePropertyType type,
            EnumSet<TypeVisibilityAttributes> attributes) {
        return new AcmeCommand.TypeVisibility(this, () -> {
            ((UMPropertyType) type).setTypeVisibilityProperties(attributes);
            return type;
        });
    }

    @Override
    public IAcmeElementTypeSupertypeCommand componentTypeSuperTypeAddCommand(IAcmeComponentType type,
            String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, true));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand componentTypeSuperTypeRemoveCommand(IAcmeComponentType type,
            String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, false));
    }

    // model references

    @Override
    public IAcmeModelRefCommand modelReferenceCreateCommand(String reference) {
        return new AcmeCommand.ModelRef(this, () -> {
            model.getModelReferences().add(reference);
            return reference;
        });
    }

    @Override
    public IAcmeModelRefCommand modelReferenceDeleteCommand(String reference) {
        return new AcmeCommand.ModelRef(this, () -> {
            model.getModelReferences().remove(reference);
            return reference;
        });
    }

    // ports and port types

    @Override
    public IAcmePortCreateCommand portCreateCommand(IAcmeComponent component, String portName,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.PortCreate(this,
                () -> create(component, new AcmePort(resource, model, portName), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmePortCreateCommand portCreateCommand(IAcmeComponentCreateCommand command, String portName,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.PortCreate(this, () -> create(command.execute(),
                new AcmePort(resource, model, portName), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmePortDeclaredTypeCommand portDeclaredTypeAddCommand(IAcmePort port, String typeName) {
        return new AcmeCommand.PortDeclaredType(this, () -> editType(port, typeName, true, true));
    }

    @Override
    public IAcmePortDeclaredTypeCommand portDeclaredTypeRemoveCommand(IAcmePort port, String typeName) {
        return new AcmeCommand.PortDeclaredType(this, () -> editType(port, typeName, true, false));
    }

    @Override
    public IAcmePortInstantiatedTypeCommand portInstantiatedTypeAddCommand(IAcmePort port, String typeName) {
        return new AcmeCommand.PortInstantiatedType(this, () -> editType(port, typeName, false, true));
    }

    @Override
    public IAcmePortInstantiatedTypeCommand portInstantiatedTypeRemoveCommand(IAcmePort port, String typeName) {
        return new AcmeCommand.PortInstantiatedType(this, () -> editType(port, typeName, false, false));
    }

    @Override
    public IAcmePortDeleteCommand portDeleteCommand(IAcmePort port) {
        return new AcmeCommand.PortDelete(this, () -> delete(port));
    }

    @Override
    public IAcmePortTypeCreateCommand portTypeCreateCommand(IAcmeFamily parent, String name) {
        return new AcmeCommand.PortTypeCreate(this, () -> place(parent, new AcmePortType(resource, model, name)));
    }

    @Override
    public IAcmePortTypeCreateCommand portTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new AcmeCommand.PortTypeCreate(this,
                () -> place(command.execute(), new AcmePortType(resource, model, name)));
    }

    @Override
    public IAcmePortTypeDeleteCommand portTypeDeleteCommand(IAcmePortType portType) {
        return new AcmeCommand.PortTypeDelete(this, () -> delete(portType));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand portTypeSuperTypeAddCommand(IAcmePortType type, String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, true));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand portTypeSuperTypeRemoveCommand(IAcmePortType type, String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, false));
    }

    // roles and role types

    @Override
    public IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnector connector, String roleName,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.RoleCreate(this,
                () -> create(connector, new AcmeRole(resource, model, roleName), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnectorCreateCommand command, String roleName,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.RoleCreate(this, () -> create(command.execute(),
                new AcmeRole(resource, model, roleName), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeRoleDeclaredTypeCommand roleDeclaredTypeAddCommand(IAcmeRole role, String typeName) {
        return new AcmeCommand.RoleDeclaredType(this, () -> editType(role, typeName, true, true));
    }

    @Override
    public IAcmeRoleDeclaredTypeCommand roleDeclaredTypeRemoveCommand(IAcmeRole role, String typeName) {
        return new AcmeCommand.RoleDeclaredType(this, () -> editType(role, typeName, true, false));
    }

    @Override
    public IAcmeRoleInstantiatedTypeCommand roleInstantiatedTypeAddCommand(IAcmeRole role, String typeName) {
        return new AcmeCommand.RoleInstantiatedType(this, () -> editType(role, typeName, false, true));
    }

    @Override
    public IAcmeRoleInstantiatedTypeCommand roleInstantiatedTypeRemoveCommand(IAcmeRole role, String typeName) {
        return new AcmeCommand.RoleInstantiatedType(this, () -> editType(role, typeName, false, false));
    }

    @Override
    public IAcmeRoleDeleteCommand roleDeleteCommand(IAcmeRole role) {
        return new AcmeCommand.RoleDelete(this, () -> delete(role));
    }

    @Override
    public IAcmeRoleTypeCreateCommand roleTypeCreateCommand(IAcmeFamily parent, String name) {
        return new AcmeCommand.RoleTypeCreate(this, () -> place(parent, new AcmeRoleType(resource, model, name)));
    }

    @Override
    public IAcmeRoleTypeCreateCommand roleTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new AcmeCommand.RoleTypeCreate(this,
                () -> place(command.execute(), new AcmeRoleType(resource, model, name)));
    }

    @Override
    public IAcmeRoleTypeDeleteCommand roleTypeDeleteCommand(IAcmeRoleType roleType) {
        return new AcmeCommand.RoleTypeDelete(this, () -> delete(roleType));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand roleTypeSuperTypeAddCommand(IAcmeRoleType type, String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, true));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand roleTypeSuperTypeRemoveCommand(IAcmeRoleType type, String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, false));
    }

    // renaming and copying

    @Override
    public IAcmeElementRenameCommand elementRenameCommand(IAcmeElement element, String newName) {
        return new AcmeCommand.ElementRename(this, () -> rename(element, newName));
    }

    @Override
    public IAcmeElementRenameCommand elementRenameCommand(IAcmeElementCopyCommand cmd, String newName) {
        return new AcmeCommand.ElementRename(this, () -> rename(cmd.execute(), newName));
    }

    @Override
    public IAcmeElementCopyCommand copyElementCommand(IAcmeObject newParentTarget, IAcmeElement sourceElementToCopy) {
        return copyElementCommand(newParentTarget, sourceElementToCopy, sourceElementToCopy.getName());
    }

    @Override
    public IAcmeElementCopyCommand copyElementCommand(IAcmeObject newParentTarget, IAcmeElement sourceElementToCopy,
            String newName) {
        return new AcmeCommand.ElementCopy(this, () -> place(newParentTarget, copyOf(sourceElementToCopy, newName)));
    }

    // connectors and connector types

    @Override
    public IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystemCreateCommand command, String name,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.ConnectorCreate(this, () -> create(command.execute(),
                new AcmeConnector(resource, model, name), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystem parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.ConnectorCreate(this,
                () -> create(parent, new AcmeConnector(resource, model, name), declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeConnectorDeclaredTypeCommand connectorDeclaredTypeAddCommand(IAcmeConnector connector, String typeName) {
        return new AcmeCommand.ConnectorDeclaredType(this, () -> editType(connector, typeName, true, true));
    }

    @Override
    public IAcmeConnectorDeclaredTypeCommand connectorDeclaredTypeRemoveCommand(IAcmeConnector connector,
            String typeName) {
        return new AcmeCommand.ConnectorDeclaredType(this, () -> editType(connector, typeName, true, false));
    }

    @Override
    public IAcmeConnectorInstantiatedTypeCommand connectorInstantiatedTypeAddCommand(IAcmeConnector connector,
            String typeName) {
        return new AcmeCommand.ConnectorInstantiatedType(this, () -> editType(connector, typeName, false, true));
    }

    @Override
    public IAcmeConnectorInstantiatedTypeCommand connectorInstantiatedTypeRemoveCommand(IAcmeConnector connector,
            String typeName) {
        return new AcmeCommand.ConnectorInstantiatedType(this, () -> editType(connector, typeName, false, false));
    }

    @Override
    public IAcmeConnectorDeleteCommand connectorDeleteCommand(IAcmeConnector connector) {
        return new AcmeCommand.ConnectorDelete(this, () -> delete(connector));
    }

    @Override
    public IAcmeConnectorTypeCreateCommand connectorTypeCreateCommand(IAcmeFamily parent, String name) {
        return new AcmeCommand.ConnectorTypeCreate(this,
                () -> place(parent, new AcmeConnectorType(resource, model, name)));
    }

    @Override
    public IAcmeConnectorTypeCreateCommand connectorTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new AcmeCommand.ConnectorTypeCreate(this,
                () -> place(command.execute(), new AcmeConnectorType(resource, model, name)));
    }

    @Override
    public IAcmeConnectorTypeDeleteCommand connectorTypeDeleteCommand(IAcmeConnectorType connectorType) {
        return new AcmeCommand.ConnectorTypeDelete(this, () -> delete(connectorType));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand connectorTypeSuperTypeAddCommand(IAcmeConnectorType type,
            String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, true));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand connectorTypeSuperTypeRemoveCommand(IAcmeConnectorType type,
            String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, false));
    }

    // user data

    @Override
    public IAcmeUserDataCommand setElementUserData(IAcmeElement element, String key, IAcmeElementExtension userData) {
        return new AcmeUserDataCommand(this, model, (AcmeElement) element, key, userData);
    }

    @Override
    public IAcmeUnifiableElementExtensionCommand elementExtensionSetDataCommand(IAcmeUnifiableElementExtension element,
            Object memento) {
        return new AcmeCommand.UnifiableElementExtension(this, () -> {
            element.setData(memento);
            return element;
        });
    }

    @Override
    public IAcmeUnifiableElementExtensionCommand setUnifiableElementExtension(String parentQualifiedName, String key,
            IAcmeUnifiableElementExtension userData) {
        return new AcmeCommand.UnifiableElementExtension(this, () -> {
            IAcmeElement element = model.findElement(parentQualifiedName);
            if (element == null) {
                throw new AcmeException(parentQualifiedName + " is not in the model");
            }
            ((UMElement) element).setUserData(key, userData);
            return userData;
        });
    }

    @Override
    public IAcmeUnifiableElementExtensionCommand setUnifiableElementExtension(IAcmeElement element, String key,
            IAcmeUnifiableElementExtension userData) {
        return new AcmeCommand.UnifiableElementExtension(this, () -> {
            ((UMElement) element).setUserData(key, userData);
            return userData;
        });
    }

    /**
     * Views are not part of this model, as in {@link UnifiedModelCommandFactory}.
     */
    @Override
    public IAcmeViewCommand viewCreateCommand(IAcmeSystem system, String name, String viewType) {
        return null;
    }

    // properties and property types

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName) {
        return new AcmeCommand.PropertyCreate(this, () -> createProperty(bearer, propertyName, null, null));
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName,
            IAcmeType type, IAcmePropertyValue value) {
        return new AcmeCommand.PropertyCreate(this, () -> createProperty(bearer, propertyName, type, value));
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName,
            String type, IAcmePropertyValue value) {
        return new AcmeCommand.PropertyCreate(this,
                () -> createProperty(bearer, propertyName, typeNamed(bearer, type), value));
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName,
            String type, IAcmePropertyValue value) {
        return new AcmeCommand.PropertyCreate(this, () -> {
            Object element = bearer.execute();
            return createProperty(element, propertyName, typeNamed(element, type), value);
        });
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName) {
        return new AcmeCommand.PropertyCreate(this, () -> createProperty(bearer.execute(), propertyName, null, null));
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName,
            IAcmePropertyType type, IAcmePropertyValue value) {
        return new AcmeCommand.PropertyCreate(this, () -> createProperty(bearer.execute(), propertyName, type, value));
    }

    @Override
    public IAcmePropertyCommand propertyDeleteCommand(IAcmeProperty property) {
        return new AcmeCommand.Property(this, () -> delete(property));
    }

    @Override
    public IAcmePropertyTypeCommand propertyTypeCreateCommand(IAcmeFamily family, String propertyTypeName,
            IAcmeType type) {
        return new AcmeCommand.PropertyType(this,
                () -> place(family, new AcmePropertyType(resource, model, propertyTypeName, type)));
    }

    @Override
    public IAcmePropertyTypeCommand propertyTypeDeleteCommand(IAcmePropertyType type) {
        return new AcmeCommand.PropertyType(this, () -> delete(type));
    }

    @Override
    public IAcmePropertyTypeCommand propertyTypeDataTypeCommand(IAcmePropertyType type, IAcmeType newType) {
        return new AcmeCommand.PropertyType(this, () -> {
            ((UMPropertyType) type).setTypeStructure(newType);
            return type;
        });
    }

    @Override
    public IAcmePropertyCommand propertyTypeSetCommand(IAcmeProperty property, IAcmeType type) {
        return new AcmeCommand.Property(this, () -> {
            ((UMProperty) property).setType(type);
            return property;
        });
    }

    @Override
    public IAcmePropertyCommand propertyValueSetCommand(IAcmeProperty property, IAcmePropertyValue value) {
        return new AcmeCommand.Property(this, () -> {
            ((UMProperty) property).setValue(value);
            return property;
        });
    }

    @Override
    public IAcmePropertyCommand propertyValueSetCommand(IAcmeElementCreateCommand<? extends IAcmePropertyBearer> command,
            String propName, IAcmePropertyValue value) {
        return new AcmeCommand.Property(this, () -> {
            IAcmePropertyBearer bearer = command.execute();
            if (bearer.getProperty(propName) == null) {
                throw new AcmeException(bearer + " has no property " + propName);
            }
            ((UMProperty) bearer.getProperty(propName)).setValue(value);
            return bearer.getProperty(propName);
        });
    }

    // design rules and design analyses

    @Override
    public IAcmeDesignRuleCommand designRuleCreateCommand(IAcmeElementInstance<?, ?> instance, String designRuleName,
            IAcmeDesignRule.DesignRuleType type, IExpressionNode expression) {
        return new AcmeCommand.DesignRule(this, () -> {
            AcmeDesignRule rule = designRule(designRuleName);
            rule.setDesignRuleType(type);
            rule.setDesignRuleExpression(expression);
            return place(instance, rule);
        });
    }

    @Override
    public IAcmeDesignRuleCommand designRuleExpressionSetCommand(IAcmeDesignRule designRule,
            IAcmeDesignRule.DesignRuleType type, IExpressionNode expression) {
        return new AcmeCommand.DesignRule(this, () -> {
            ((UMDesignRule) designRule).setDesignRuleType(type);
            ((UMDesignRule) designRule).setDesignRuleExpression(expression);
            return designRule;
        });
    }

    @Override
    public IAcmeDesignRuleCommand designRuleDeleteCommand(IAcmeElementInstance<?, ?> instance, IAcmeDesignRule rule) {
        return new AcmeCommand.DesignRule(this, () -> delete(rule));
    }

    @Override
    public IAcmeDesignAnalysisCommand designAnalysisCreateCommand(IAcmeFamily family, String designAnalysisName,
            IAcmeDesignAnalysis designAnalysis) {
        return new AcmeCommand.DesignAnalysis(this, () -> {
            AcmeDesignAnalysisDeclaration declaration = new AcmeDesignAnalysisDeclaration(resource, model);
            declaration.setName(designAnalysisName);
            if (designAnalysis != null) {
                declaration.setDesignAnalysis(designAnalysis);
            }
            return place(family, declaration);
        });
    }

    @Override
    public IAcmeDesignAnalysisCommand designAnalysisDeleteCommand(IAcmeDesignAnalysisDeclaration analysis) {
        return new AcmeCommand.DesignAnalysis(this, () -> delete(analysis));
    }

    @Override
    public IAcmeDesignAnalysisCommand designAnalysisExpressionSetCommand(
            IAcmeDesignAnalysisDeclaration designAnalysisDeclaration, IAcmeDesignAnalysis designAnalysis) {
        return new AcmeCommand.DesignAnalysis(this, () -> {
            ((AcmeDesignAnalysisDeclaration) designAnalysisDeclaration).setDesignAnalysis(designAnalysis);
            return designAnalysisDeclaration;
        });
    }

    // generic element types

    @Override
    public IAcmeGenericElementTypeCreateCommand genericElementTypeCreateCommand(IAcmeFamily parent, String name) {
        return new AcmeCommand.GenericElementTypeCreate(this,
                () -> place(parent, new AcmeGenericElementType(resource, model, name)));
    }

    @Override
    public IAcmeGenericElementTypeDeleteCommand genericElementTypeDeleteCommand(
            IAcmeGenericElementType genericElementType) {
        return new AcmeCommand.GenericElementTypeDelete(this, () -> delete(genericElementType));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand genericElementTypeSuperTypeAddCommand(IAcmeGenericElementType type,
            String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, true));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand genericElementTypeSuperTypeRemoveCommand(IAcmeGenericElementType type,
            String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, false));
    }

    // representations

    @Override
    public IAcmeRepresentationCreateCommand representationCreateCommand(IAcmeElementInstance<?, ?> parent, String name) {
        return representationCreateCommand(parent, name, Collections.emptyList(), Collections.emptyList());
    }

    /**
     * The representation gets a system of the same name, with the given types.
     */
    @Override
    public IAcmeRepresentationCreateCommand representationCreateCommand(IAcmeElementInstance<?, ?> parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes) {
        return new AcmeCommand.RepresentationCreate(this, () -> {
            AcmeRepresentation representation = place(parent, new AcmeRepresentation(resource, model, name));
            AcmeSystem system = new AcmeSystem(resource, model, name);
            representation.setSystem(system);
            system.setParent(representation);
            system.getDeclaredTypeNames().addAll(declaredTypes);
            system.getInstantiatedTypeNames().addAll(instantiatedTypes);
            instantiate(system, system.getDeclaredTypeNames());
            return representation;
        });
    }

    @Override
    public IAcmeRepresentationCommand representationDeleteCommand(IAcmeRepresentation representation) {
        return new AcmeCommand.Representation(this, () -> delete(representation));
    }

    @Override
    public IAcmeRepresentationBindingCommand representationBindingCreateCommand(IAcmeRepresentation representation,
            String outerReference, String innerReference) {
        return new AcmeCommand.RepresentationBinding(this, () -> {
            AcmeRepresentationBinding binding = new AcmeRepresentationBinding(resource, outerReference, innerReference);
            ((UMRepresentation) representation).addBinding(binding);
            return binding;
        });
    }

    @Override
    public IAcmeRepresentationBindingCommand representationBindingDeleteCommand(IAcmeRepresentation representation,
            IAcmeRepresentationBinding binding) {
        return new AcmeCommand.RepresentationBinding(this, () -> {
            if (!representation.getBindings().remove(binding)) {
                throw new AcmeException("Not a binding of " + representation.getQualifiedName());
            }
            return binding;
        });
    }

    // compound commands

    /**
     * Executes the commands in order.
     */
    @Override
    public IAcmeCompoundCommand compoundCommand(List<IAcmeCommand<?>> commands) {
        return new AcmeCommand.Compound(this, () -> {
            List<Object> results = new ArrayList<>();
            for (IAcmeCommand<?> command : commands) {
                results.add(command.execute());
            }
            return results;
        });
    }

    // groups and group types

    @Override
    public IAcmeGroupTypeCreateCommand groupTypeCreateCommand(IAcmeFamily parent, String name) {
        return new AcmeCommand.GroupTypeCreate(this, () -> place(parent, new AcmeGroupType(resource, model, name)));
    }

    @Override
    public IAcmeGroupTypeCreateCommand groupTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new AcmeCommand.GroupTypeCreate(this,
                () -> place(command.execute(), new AcmeGroupType(resource, model, name)));
    }

    @Override
    public IAcmeGroupTypeDeleteCommand groupTypeDeleteCommand(IAcmeGroupType groupType) {
        return new AcmeCommand.GroupTypeDelete(this, () -> delete(groupType));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand groupTypeSuperTypeAddCommand(IAcmeGroupType type, String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, true));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand groupTypeSuperTypeRemoveCommand(IAcmeGroupType type, String superTypeName) {
        return new AcmeCommand.ElementTypeSupertype(this, () -> editSuperType(type, superTypeName, false));
    }

    @Override
    public IAcmeGroupCreateCommand groupCreateCommand(IAcmeSystem parent, String name, List<String> declTypes,
            List<String> instTypes) {
        return new AcmeCommand.GroupCreate(this,
                () -> create(parent, new AcmeGroup(resource, model, name), declTypes, instTypes));
    }

    @Override
    public IAcmeGroupCreateCommand groupCreateCommand(IAcmeSystemCreateCommand parent, String name,
            List<String> declTypes, List<String> instTypes) {
        return new AcmeCommand.GroupCreate(this,
                () -> create(parent.execute(), new AcmeGroup(resource, model, name), declTypes, instTypes));
    }

    @Override
    public IAcmeGroupDeclaredTypeCommand groupDeclaredTypeAddCommand(IAcmeGroup group, String typeName) {
        return new AcmeCommand.GroupDeclaredType(this, () -> editType(group, typeName, true, true));
    }

    @Override
    public IAcmeGroupDeclaredTypeCommand groupDeclaredTypeRemoveCommand(IAcmeGroup group, String typeName) {
        return new AcmeCommand.GroupDeclaredType(this, () -> editType(group, typeName, true, false));
    }

    @Override
    public IAcmeGroupDeleteCommand groupDeleteCommand(IAcmeGroup group) {
        return new AcmeCommand.GroupDelete(this, () -> delete(group));
    }

    @Override
    public IAcmeGroupInstantiatedTypeCommand groupInstantiatedTypeAddCommand(IAcmeGroup group, String typeName) {
        return new AcmeCommand.GroupInstantiatedType(this, () -> editType(group, typeName, false, true));
    }

    @Override
    public IAcmeGroupInstantiatedTypeCommand groupInstantiatedTypeRemoveCommand(IAcmeGroup group, String typeName) {
        return new AcmeCommand.GroupInstantiatedType(this, () -> editType(group, typeName, false, false));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, IAcmeElement el) {
        return new AcmeCommand.GroupMember(this, () -> addMember(group, el.getQualifiedName(), el));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, IAcmeElementCopyCommand el) {
        return new AcmeCommand.GroupMember(this, () -> {
            IAcmeElement element = el.execute();
            return addMember(group, element.getQualifiedName(), element);
        });
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, String string) {
        return new AcmeCommand.GroupMember(this, () -> addMember(group, string, memberNamed(group, string)));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroupCreateCommand group, IAcmeElementCopyCommand el) {
        return new AcmeCommand.GroupMember(this, () -> {
            IAcmeElement element = el.execute();
            return addMember(group.execute(), element.getQualifiedName(), element);
        });
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroupCreateCommand group, String ref) {
        return new AcmeCommand.GroupMember(this, () -> {
            IAcmeGroup created = group.execute();
            return addMember(created, ref, memberNamed(created, ref));
        });
    }

    @Override
    public IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroupCreateCommand group, IAcmeElementCopyCommand el) {
        return new AcmeCommand.GroupMember(this, () -> {
            IAcmeGroup created = group.execute();
            return removeMember(created, memberFor(created, el.execute()));
        });
    }

    @Override
    public IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroup group, IAcmeElement el) {
        return new AcmeCommand.GroupMember(this, () -> removeMember(group, memberFor(group, el)));
    }

    @Override
    public IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroup group, String string) {
        return new AcmeCommand.GroupMember(this, () -> removeMember(group, group.getMember(string)));
    }

    // references

    /**
     * Points the reference at the element of that qualified name, or at none when there is no
     * such element.
     */
    @Override
    public IAcmeReferenceTargetSetCommand referenceTargetSetCommand(IAcmeReference reference, String qualifiedName) {
        return new AcmeCommand.ReferenceTargetSet(this, () -> {
            ((AcmeReference) reference).setTarget(model.findElement(qualifiedName));
            return reference;
        });
    }
}
