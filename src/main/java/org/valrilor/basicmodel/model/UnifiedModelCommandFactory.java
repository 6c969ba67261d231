/*
 * Builds every Acme model-editing command for a unified model by issuing the same request to a
 * local-data command factory and wrapping the result, together with this factory and the
 * unification manager, in a passthrough command. Objects handed in are first narrowed by the vet
 * methods. These accept only basic-model classes whose getContext() is this factory's resource.
 * The unification manager then maps them to their local counterparts before the delegate sees
 * them. Requests that build on a pending creation reach the underlying local create command
 * instead. Edits aimed at elements with no local copy yet create that copy first, through
 * ensureLocalElementVariantExists. Deletes of components, ports, roles, connectors and groups with
 * no local variant return a no-op command that explains why.
 */
package org.valrilor.basicmodel.model;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.core.IAcmeNamedObject;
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
import org.valrilor.acme.model.util.NoOpCommand;
import org.valrilor.acme.rule.IAcmeDesignAnalysis;
import org.valrilor.acme.rule.node.IExpressionNode;
import org.valrilor.basicmodel.core.AcmeObject;
import org.valrilor.basicmodel.core.AcmeReference;
import org.valrilor.basicmodel.element.AcmeAttachment;
import org.valrilor.basicmodel.element.AcmeComponent;
import org.valrilor.basicmodel.element.AcmeComponentType;
import org.valrilor.basicmodel.element.AcmeConnector;
import org.valrilor.basicmodel.element.AcmeConnectorType;
import org.valrilor.basicmodel.element.AcmeDesignAnalysisDeclaration;
import org.valrilor.basicmodel.element.AcmeElement;
import org.valrilor.basicmodel.element.AcmeElementInstance;
import org.valrilor.basicmodel.element.AcmeElementType;
import org.valrilor.basicmodel.element.AcmeFamily;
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
import org.valrilor.basicmodel.model.command.AcmeUserDataCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughAttachmentCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughAttachmentDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughComponentCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughComponentDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughComponentTypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughComponentTypeCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughComponentTypeDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughCompoundCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughConnectorCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughConnectorDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughConnectorTypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughConnectorTypeCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughConnectorTypeDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughDesignAnalysisCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughDesignAnalysisDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughDesignAnalysisExpressionSetCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughDesignRuleCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughDesignRuleDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughDesignRuleExpressionSetCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughElementCopyCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughElementRenameCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughElementTypeSupertypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughElementTypeVisibilityCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughFamilyCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughFamilyDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughFamilySuperFamilyCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGenericElementTypeCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGenericElementTypeDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGroupCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGroupDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGroupMemberCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGroupTypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGroupTypeCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughGroupTypeDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughModelRefCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPortCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPortDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPortTypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPortTypeCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPortTypeDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPropertyCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPropertyCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPropertyDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPropertyTypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughPropertyTypeVisibilityCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughReferenceTargetSetCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRepresentationBindingCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRepresentationCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRepresentationDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRoleCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRoleDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRoleTypeCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRoleTypeCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughRoleTypeDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughSystemCreateCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughSystemDeleteCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughSystemSuperFamilyCommand;
import org.valrilor.basicmodel.model.command.passthrough.PassthroughUnifiableElementExtensionCommand;

/**
 * Mediates communication between this model and a local variant of the model.
 *
 * This class almost exclusively is for delegating commands to the {@link #localDataCommandFactory}
 * by producing {@link PassthroughCommand} and its variants.
 *
 * <p>The exception is {@link #compoundCommand(List)}, which unwraps the supplied commands so that they
 * can be used against the local version of the model, and then wraps the result.
 */
public class UnifiedModelCommandFactory implements IAcmeCommandFactory {

    /**
     * The factory that builds the real commands against the local model. compoundCommand accepts
     * only underlying commands whose getCommandFactory() is this exact object. Replacing it
     * therefore changes which earlier commands can still be combined.
     */
    IAcmeCommandFactory localDataCommandFactory;
    /**
     * The unified model this factory serves. It supplies the unification manager at construction.
     * It is handed to model-reference and user-data commands, and copyElementCommand uses its
     * local data source model when a copy targets the model root.
     */
    AcmeModel           acmeModel;
    /**
     * Taken from the model once, in the constructor, and passed to nearly every passthrough
     * command. It maps each unified object to its local variant. A null answer from it is what the
     * delete methods treat as an element that cannot be removed locally.
     */
    AcmeUnificationManager unificationManager;
    /**
     * The resource every vetted object must report from getContext(). The check is reference
     * identity, not equals, so an object from a distinct resource is rejected even if that
     * resource would compare equal.
     */
    IAcmeResource       context;
    
    /**
     * The model must be non-null, because its unification manager is read immediately. The
     * delegate must not itself be a UnifiedModelCommandFactory or a subclass of one. Otherwise
     * IllegalArgumentException is thrown, so every passthrough built here wraps a command from a
     * non-unified factory.
     */
    UnifiedModelCommandFactory(IAcmeResource context, AcmeModel model, IAcmeCommandFactory factory) {
        this.localDataCommandFactory = factory;
        this.acmeModel = model;
        this.unificationManager = acmeModel.getUnificationManager();
        this.context = context;
        if(factory instanceof UnifiedModelCommandFactory) {
            throw new IllegalArgumentException("Bad type.");
        }
    }
    
    /**
     * Set the underlying command factory that this delegates to.
     * @param factory
     */
    public void setLocalDataCommandFactory(IAcmeCommandFactory factory) {
        // Only calls made after this point use the new delegate. Passthrough commands built
        // earlier keep the underlying commands the previous delegate produced. If those report the
        // previous factory from getCommandFactory(), compoundCommand rejects them.
        this.localDataCommandFactory = factory;
    }
    

    //WRAPPER CAST METHODS

     /**
     * @param system
     * @return Returns the argument as an {@link AcmeSystem}, cast if possible. Otherwise throws an
     *          exception.
     */
    public AcmeSystem vetSystem(IAcmeSystem system) {
        // A null argument fails the instanceof test and so also ends in the exception below. The
        // context test keeps systems of any other resource out of this factory's commands, even
        // when they are instances of the same class.
        if ((system instanceof AcmeSystem) && (system.getContext() == context)) {
            return (AcmeSystem) system;
        }

        throw new IllegalArgumentException("This is not a system, or is a system from a different resource.");
    }
    
     /**
     * @param representation
     * @return Returns the argument as an {@link AcmeRepresentation}, cast if possible. Otherwise throws an
     *          exception.
     */
    public AcmeRepresentation vetRepresentation(IAcmeRepresentation representation) {
        // Guards the representation delete and binding methods before their local lookup. It
        // applies the same class-and-resource test as the other vet methods.
        if ((representation instanceof AcmeRepresentation) && (representation.getContext() == context)) {
            return (AcmeRepresentation) representation;
        }

        throw new IllegalArgumentException("This is not a system, or is a system from a different resource.");
    }
    
    /**
     * @param port
     * @return Returns the argument as an {@link AcmePort}, cast if possible. Otherwise throws an
     *          exception.
     */
    public AcmePort vetPort(IAcmePort port) {
        // Used by the port type, port delete and existing-port attachment methods. The narrowed
        // AcmePort is the argument their getLocalVariant calls receive.
        if ((port instanceof AcmePort) && (port.getContext() == context)) {
            return (AcmePort) port;
        }

        throw new IllegalArgumentException("This is not a port, or is a port from a different resource.");
    }
    
    /**
     * @param role
     * @return Returns the argument as an {@link AcmeRole}, cast if possible. Otherwise throws an
     *          exception.
     */
    public AcmeRole vetRole(IAcmeRole role) {
        // Used by the role type and delete methods and by attachment creation with an existing
        // role. The role case of ensureLocalElementVariantExists also calls it, so a foreign role
        // aborts before anything is created locally.
        if ((role instanceof AcmeRole) && (role.getContext() == context)) {
            return (AcmeRole) role;
        }
        
        throw new IllegalArgumentException("This is not a role, or is a role from a different resource.");
    }

    /**
     * @param type
     * @return Returns the argument as an {@link AcmeRoleType}, cast if possible. Otherwise throws an
     *          exception.
     */
    public AcmeRoleType vetRoleType(IAcmeRoleType type) {
        // Shared by role type deletion and the role type supertype methods.
        if ((type instanceof AcmeRoleType) && (type.getContext() == context)) {
            return (AcmeRoleType) type;
        }

        throw new IllegalArgumentException("This is not a role type, or is a role type from a different resource.");
    }
    
    /**
     * @param fam
     * @return Returns the argument as an {@link AcmeFamily}, cast if possible. Otherwise throws an
     *          exception.
     */
    public AcmeFamily vetFamily(IAcmeFamily fam) {
        // Families are the parents of every type, property type, design analysis and generic type
        // created here. Their local variant is what the delegate receives as parent.
        if ((fam instanceof AcmeFamily) && (fam.getContext() == context)) {
            return (AcmeFamily) fam;
        }

        throw new IllegalArgumentException("This is not a family, or is a family from a different resource.");
    }
    
    /**
     * @param obj
     * @return Returns the argument as an {@link AcmeObject}, cast if possible. Otherwise throws an exception.
     */
    public AcmeObject vetObject(IAcmeObject obj) {
        // The most general check, used where the caller casts the result further: attachments,
        // renamed elements, property bearers, design rules, representation parents and copy
        // targets. An object of the right resource but the wrong kind passes here. It then fails
        // at the caller's own cast with ClassCastException rather than IllegalArgumentException.
        if ((obj instanceof AcmeObject)  && (obj.getContext() == context)) {
            return (AcmeObject) obj;
        }

        throw new IllegalArgumentException("This is not an acme object, or is an object from a different resource.");
    }
    
    /**
     * @param prop
     * @return Returns the argument as an {@link AcmeProperty}, cast if possible. Otherwise throws an exception.
     */
    public AcmeProperty vetProperty(IAcmeProperty prop) {
        // Guards property deletion, type setting and value setting. The property case of
        // ensureLocalElementVariantExists also relies on it.
        if ((prop instanceof AcmeProperty)  && (prop.getContext() == context)) {
            return (AcmeProperty) prop;
        }

        throw new IllegalArgumentException("This is not an acme property, or is a property from a different resource.");
    }
    
    /**
     * @param analysis
     * @return Returns the argument as an {@link AcmeDesignAnalysisDeclaration}, cast if possible. Otherwise throws an exception.
     */
    public AcmeDesignAnalysisDeclaration vetDesignAnalysisDeclaration(IAcmeDesignAnalysisDeclaration analysis) {
        // Guards the design analysis delete and expression-set methods before the local lookup.
        if ((analysis instanceof AcmeDesignAnalysisDeclaration)  && (analysis.getContext() == context)) {
            return (AcmeDesignAnalysisDeclaration) analysis;
        }
        
        throw new IllegalArgumentException("This is not an acme property, or is a property from a different resource.");
    }
    
    
    /**
     * @param type
     * @return Returns the argument as an {@link AcmePropertyType}, cast if possible. Otherwise throws an exception.
     */
    public AcmePropertyType vetPropertyType(IAcmePropertyType type) {
        // Used by the visibility, delete and data-type commands on property types.
        if ((type instanceof AcmePropertyType)  && (type.getContext() == context)) {
            return (AcmePropertyType) type;
        }

        throw new IllegalArgumentException("This is not an acme property type , or is a property type from a different resource.");
    }
    
    /**
     * @param group
     * @return Returns the argument as an {@link AcmeGroup}, cast if possible. Otherwise throws an exception.
     */
    public AcmeGroup vetGroup(IAcmeGroup group) {
        // The group methods and the group case of ensureLocalElementVariantExists both call this.
        // A group from another resource therefore fails before any local element is created.
        if ((group instanceof AcmeGroup)  && (group.getContext() == context)) {
            return (AcmeGroup) group;
        }

        throw new IllegalArgumentException("This is not a group, or is a group from a different resource.");
    }
    
    /**
     * @param comp
     * @return Returns the argument as an {@link AcmeComponent}, cast if possible. Otherwise throws an exception.
     */
    public AcmeComponent vetComponent(IAcmeComponent comp) {
        // ensureLocalElementVariantExists calls this for elements reporting ACME_COMPONENT. An
        // element with that category that is not an AcmeComponent of this resource stops local
        // creation with IllegalArgumentException.
        if ((comp instanceof AcmeComponent)  && (comp.getContext() == context)) {
            return (AcmeComponent) comp;
        }

        throw new IllegalArgumentException("This is not a component, or is a component from a different resource.");
    }
    
    /**
     * @param ei
     * @return Returns the argument as an {@link AcmeElementInstance}, cast if possible. Otherwise throws an exception.
     */
    public AcmeElementInstance<?,?> vetElementInstance(IAcmeElementInstance<?,?> ei) {
        // Accepts any AcmeElementInstance subclass, so components, connectors, ports and the other
        // instance kinds all pass. Design rule creation and deletion use it.
        if ((ei instanceof AcmeElementInstance)  && (ei.getContext() == context)) {
            return (AcmeElementInstance<?,?>) ei;
        }
        
        throw new IllegalArgumentException("This is not an element instance, or is an element instance from a different resource.");
    }
    
    /**
     * @param type
     * @return Returns the argument as an {@link AcmeComponentType}, cast if possible. Otherwise throws an exception.
     */
    public AcmeComponentType vetComponentType(IAcmeComponentType type) {
        // Used by component type deletion and the component type supertype methods.
        if ((type instanceof AcmeComponentType)  && (type.getContext() == context)) {
            return (AcmeComponentType) type;
        }

        throw new IllegalArgumentException("This is not a component type, or is a component type from a different resource.");
    }
    
    
    /**
     * @param type
     * @return Returns the argument as an {@link AcmeElementType}, cast if possible. Otherwise throws an exception.
     */
    public AcmeElementType vetElementType(IAcmeElementType<IAcmeElementInstance,IAcmeElementType> type) {
        // The parameter uses raw type arguments. setTypeVisibilityCommand therefore hands in its
        // raw IAcmeElementType through an unchecked conversion, and the runtime test is the usual
        // class-and-resource check.
        if ((type instanceof AcmeElementType)  && (type.getContext() == context)) {
            return (AcmeElementType) type;
        }

        throw new IllegalArgumentException("This is not an element type, or is an element type from a different resource.");
    }

    /**
     * @param connector
     * @return Returns the argument as an {@link AcmeConnector}, cast if possible. Otherwise throws an exception.
     */
    public AcmeConnector vetConnector(IAcmeConnector connector) {
        // Used by the connector type and delete methods and by the connector case of
        // ensureLocalElementVariantExists.
        if ((connector instanceof AcmeConnector)  && (connector.getContext() == context)) {
            return (AcmeConnector) connector;
        }

        throw new IllegalArgumentException("This is not a connector, or is a connector from a different resource.");
    }
    
    /**
     * @param type
     * @return Returns the argument as an {@link AcmeConnectorType}, cast if possible. Otherwise throws an exception.
     */
    public AcmeConnectorType vetConnectorType(IAcmeConnectorType type) {
        // Shared by connector type deletion and the connector type supertype methods.
        if ((type instanceof AcmeConnectorType)  && (type.getContext() == context)) {
            return (AcmeConnectorType) type;
        }

        throw new IllegalArgumentException("This is not a connector type, or is a connector type from a different resource.");
    }
    
    /**
     * @param type
     * @return Returns the argument as an {@link AcmePortType}, cast if possible. Otherwise throws an exception.
     */
    public AcmePortType vetPortType(IAcmePortType type) {
        // Shared by port type deletion and the port type supertype methods.
        if ((type instanceof AcmePortType)  && (type.getContext() == context)) {
            return (AcmePortType) type;
        }

        throw new IllegalArgumentException("This is not a port type, or is a port type from a different resource.");
    }

    /**
     * @param type
     * @return Returns the argument as an {@link AcmeGenericElementType}, cast if possible. Otherwise throws an exception.
     */
    public AcmeGenericElementType vetGenericElementType(IAcmeGenericElementType type) {
        // Shared by generic element type deletion and its supertype methods.
        if ((type instanceof AcmeGenericElementType)  && (type.getContext() == context)) {
            return (AcmeGenericElementType) type;
        }

        throw new IllegalArgumentException("This is not a generic element type, or is a generic element type from a different resource.");
    }
    
    /**
     * @param type
     * @return Returns the argument as an {@link AcmeGroupType}, cast if possible. Otherwise throws an exception.
     */
    public AcmeGroupType vetGroupType(IAcmeGroupType type) {
        // Shared by group type deletion and the group type supertype methods.
        if ((type instanceof AcmeGroupType)  && (type.getContext() == context)) {
            return (AcmeGroupType) type;
        }

        throw new IllegalArgumentException("This is not a group type, or is a group type from a different resource.");
    }

    /**
     * @param reference
     * @return Returns the argument as an {@link AcmeReference}, cast if possible. Otherwise throws an exception.
     */
    public AcmeReference vetReference(IAcmeReference reference) {
        // referenceTargetSetCommand keeps the AcmeReference returned here and passes it to its
        // passthrough command alongside the local command.
        if (reference instanceof AcmeReference && reference.getContext() == context) {
            return (AcmeReference) reference;
        }
        throw new IllegalArgumentException("This is not an AcmeReference, or it is a reference from a different resource");
    }
    

    //FACTORY METHODS
    
    
    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, String portQualifiedName, String roleQualifiedName) {
        // Shows the path most factory methods share. The unified system is vetted, the manager
        // supplies its local variant, the delegate builds the real command against that variant,
        // and the result is wrapped. The port and role qualified names pass through unchanged, so
        // they must resolve the same way inside the local system.
        return new PassthroughAttachmentCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.attachmentCreateCommand(unificationManager.getLocalVariant(vetSystem(system)), portQualifiedName, roleQualifiedName));
    }

    /**
     * Builds the names the string form expects from the element hierarchy. A port p on component c
     * becomes "c.p", and a role r on connector k becomes "k.r". The system is the port's
     * grandparent cast to IAcmeSystem, and only that system is vetted. The port and role
     * contribute their names, so the role's connector is resolved inside the port's system.
     */
    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmePort port, IAcmeRole role) {
        return new PassthroughAttachmentCommand( this, 
                                                unificationManager,
                                                localDataCommandFactory.attachmentCreateCommand(unificationManager.getLocalVariant(vetSystem((IAcmeSystem) port.getParent().getParent())), 
                                                                                                   port.getParent().getName() + "." + port.getName(), 
                                                                                                   role.getParent().getName() + "." + role.getName())         );
    }

    /**
     * Serves a port and a role that are both still being created. Each create command is cast to
     * its passthrough class to reach the local create command, so the local factory can attach
     * elements its own pending commands will make. A create command from any other factory fails
     * the cast with ClassCastException.
     */
    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePortCreateCommand port, IAcmeRoleCreateCommand role) {
        return new PassthroughAttachmentCommand( this, 
                                                unificationManager,
                                                localDataCommandFactory.attachmentCreateCommand(unificationManager.getLocalVariant(vetSystem(system)), ((PassthroughPortCreateCommand) port).getUnderlyingCommand(), ((PassthroughRoleCreateCommand) role).getUnderlyingCommand())   );
    }

    /**
     * Mixed form. The existing port is vetted and mapped to its local variant, while the role
     * comes from its pending local create command.
     */
    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePort port, IAcmeRoleCreateCommand role) {
        return new PassthroughAttachmentCommand( this, 
                                                unificationManager,
                                                localDataCommandFactory.attachmentCreateCommand(unificationManager.getLocalVariant(vetSystem(system)), unificationManager.getLocalVariant(vetPort(port)), ((PassthroughRoleCreateCommand) role).getUnderlyingCommand()) );
    }
    
    /**
     * Mirror of the previous method, with the port pending and the role already existing and
     * mapped.
     */
    @Override
    public IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePortCreateCommand port, IAcmeRole role) {
        return new PassthroughAttachmentCommand( this, 
                                                unificationManager,
                                                localDataCommandFactory.attachmentCreateCommand(unificationManager.getLocalVariant(vetSystem(system)), ((PassthroughPortCreateCommand) port).getUnderlyingCommand(), unificationManager.getLocalVariant(vetRole(role))) );
    }

    /**
     * The attachment goes through the general object check and is then cast to AcmeAttachment. Any
     * other kind of AcmeObject from this resource raises ClassCastException before a command is
     * built.
     */
    @Override
    public IAcmeAttachmentCommand attachmentDeleteCommand(IAcmeAttachment attachment) {
        return new PassthroughAttachmentDeleteCommand( this, 
                                                        unificationManager,
                                                        localDataCommandFactory.attachmentDeleteCommand(unificationManager.getLocalVariant((AcmeAttachment) vetObject(attachment)))   );
    }

    /**
     * A new system has nothing to map, so the name and both type lists reach the delegate
     * unchanged. The manager is read from the model at call time here rather than taken from the
     * cached field.
     */
    @Override
    public IAcmeSystemCreateCommand systemCreateCommand(String name, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughSystemCreateCommand( this, 
                                                  acmeModel.getUnificationManager(),
                                                  localDataCommandFactory.systemCreateCommand(name, declaredTypes, instantiatedTypes)   );
    }

    /**
     * Name-only variant of system creation. The delegate decides the default types.
     */
    @Override
    public IAcmeSystemCreateCommand systemCreateCommand(String name) {
        return new PassthroughSystemCreateCommand( this, 
                                                  acmeModel.getUnificationManager(),
                                                  localDataCommandFactory.systemCreateCommand(name)   );
    }

    /**
     * The vetted system is mapped to its local variant, and the delegate builds the delete against
     * that variant.
     */
    @Override
    public IAcmeSystemDeleteCommand systemDeleteCommand(IAcmeSystem system) {
        return new PassthroughSystemDeleteCommand( this, 
                                                    unificationManager,
                                                    localDataCommandFactory.systemDeleteCommand(unificationManager.getLocalVariant(vetSystem(system)))   
                                                  );
    }

    /**
     * All four system type edits share PassthroughSystemSuperFamilyCommand; only the delegate call
     * differs between them. The type is given by name and is resolved by the local factory.
     */
    @Override
    public IAcmeSystemSuperFamilyCommand systemDeclaredTypeAddCommand(IAcmeSystem system, String typeName) {
        return new PassthroughSystemSuperFamilyCommand( this,
                                                        unificationManager,
                                                        localDataCommandFactory.systemDeclaredTypeAddCommand(unificationManager.getLocalVariant(vetSystem(system)), typeName) );
    }

    /**
     * Removal counterpart of the previous method. Only the system is mapped, and the type name
     * passes through as given.
     */
    @Override
    public IAcmeSystemSuperFamilyCommand systemDeclaredTypeRemoveCommand(IAcmeSystem system, String typeName) {
        return new PassthroughSystemSuperFamilyCommand( this,
                                                        unificationManager,
                                                        localDataCommandFactory.systemDeclaredTypeRemoveCommand(unificationManager.getLocalVariant(vetSystem(system)), typeName) );
    }

    /**
     * Instantiated types use the same wrapper class as declared types.
     */
    @Override
    public IAcmeSystemSuperFamilyCommand systemInstantiatedTypeAddCommand(IAcmeSystem system, String typeName) {
        return new PassthroughSystemSuperFamilyCommand( this,
                                                        unificationManager,
                                                        localDataCommandFactory.systemInstantiatedTypeAddCommand(unificationManager.getLocalVariant(vetSystem(system)), typeName) );
    }

    /**
     * Same mapping as the other system type edits, with the removal performed locally.
     */
    @Override
    public IAcmeSystemSuperFamilyCommand systemInstantiatedTypeRemoveCommand(IAcmeSystem system, String typeName) {
        return new PassthroughSystemSuperFamilyCommand( this,
                                                        unificationManager,
                                                        localDataCommandFactory.systemInstantiatedTypeRemoveCommand(unificationManager.getLocalVariant(vetSystem(system)), typeName) );
    }

    /**
     * Families are created by name alone, so nothing is vetted or looked up.
     */
    @Override
    public IAcmeFamilyCreateCommand familyCreateCommand(String name) {
        return new PassthroughFamilyCreateCommand( this,
                                                   unificationManager,
                                                   localDataCommandFactory.familyCreateCommand(name) );
    }

    /**
     * The super-family is named rather than passed as an object, so only the family being changed
     * needs a local variant.
     */
    @Override
    public IAcmeFamilySuperFamilyCommand familyAddSuperFamilyCommand(IAcmeFamily family, String superFamily) {
        return new PassthroughFamilySuperFamilyCommand( this, 
                                                       unificationManager,
                                                       localDataCommandFactory.familyAddSuperFamilyCommand(unificationManager.getLocalVariant(vetFamily(family)), superFamily) );
    }

    /**
     * Removal counterpart. The super-family name is passed as given.
     */
    @Override
    public IAcmeFamilySuperFamilyCommand familyRemoveSuperFamilyCommand(IAcmeFamily family, String superFamily) {
        return new PassthroughFamilySuperFamilyCommand( this, 
                                                       unificationManager,
                                                       localDataCommandFactory.familyRemoveSuperFamilyCommand(unificationManager.getLocalVariant(vetFamily(family)), superFamily) );
    }

    /**
     * The vetted family's local variant is what the delegate deletes.
     */
    @Override
    public IAcmeFamilyDeleteCommand familyDeleteCommand(IAcmeFamily family) {
        return new PassthroughFamilyDeleteCommand( this, 
                                                  unificationManager,
                                                  localDataCommandFactory.familyDeleteCommand(unificationManager.getLocalVariant(vetFamily(family))) );
    }

    /**
     * The component is created under the local variant of an existing system. The declared and
     * instantiated type lists go through unchanged.
     */
    @Override
    public IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystem parent, String name, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughComponentCreateCommand( this,
                                                      unificationManager,
                                                      localDataCommandFactory.componentCreateCommand(unificationManager.getLocalVariant(vetSystem(parent)), name, declaredTypes, instantiatedTypes)   );
    }

    /**
     * Builds on a system that a pending create command will make. The cast reaches the local
     * system create command, so the local component is placed under the local system once both run
     * in order.
     */
    @Override
    public IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystemCreateCommand parent, String name, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughComponentCreateCommand( this,
                                                      unificationManager,
                                                  localDataCommandFactory.componentCreateCommand(((PassthroughSystemCreateCommand) parent).getUnderlyingCommand(), name, declaredTypes, instantiatedTypes)   );
    }

    /**
     * The component type edits all share PassthroughComponentTypeCommand. The delegate receives
     * the component's local variant and the type name.
     */
    @Override
    public IAcmeComponentDeclaredTypeCommand componentDeclaredTypeAddCommand(IAcmeComponent component, String typeName) {
        return new PassthroughComponentTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.componentDeclaredTypeAddCommand(unificationManager.getLocalVariant(vetComponent(component)), typeName) );
    }

    /**
     * Removal of a declared type, using the same wrapper and mapping as the add.
     */
    @Override
    public IAcmeComponentDeclaredTypeCommand componentDeclaredTypeRemoveCommand(IAcmeComponent component, String typeName) {
        return new PassthroughComponentTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.componentDeclaredTypeRemoveCommand(unificationManager.getLocalVariant(vetComponent(component)), typeName) );

    }

    /**
     * Instantiated type add, using the same wrapper class as declared type edits.
     */
    @Override
    public IAcmeComponentInstantiatedTypeCommand componentInstantiatedTypeAddCommand(IAcmeComponent component, String typeName) {
        return new PassthroughComponentTypeCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.componentInstantiatedTypeAddCommand(unificationManager.getLocalVariant(vetComponent(component)), typeName) );
    }

    /**
     * Instantiated type removal, mapped the same way as the other component type edits.
     */
    @Override
    public IAcmeComponentInstantiatedTypeCommand componentInstantiatedTypeRemoveCommand(IAcmeComponent component, String typeName) {
        return new PassthroughComponentTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.componentInstantiatedTypeRemoveCommand(unificationManager.getLocalVariant(vetComponent(component)), typeName) );
    }

    /**
     * A null local variant means the component exists here only through the inherited sources the
     * message lists. The method then returns a no-op command instead of asking the delegate to
     * delete anything. For example, with sources whose qualified names are S1.c and S2.c, the
     * message ends with "S1.c,S2.c".
     */
    @Override
    public IAcmeComponentDeleteCommand componentDeleteCommand(IAcmeComponent component) {
        IAcmeComponent localComponent = unificationManager.getLocalVariant(vetComponent(component));
        if(localComponent == null) {
            return new NoOpCommand.CompCmd(this, "This component may not be deleted because it is inherited from the following sources: " + sourcesToString(component.getInheritedSources()));
        }
        // The local variant found above is reused, so only one lookup is made on this path.
        return new PassthroughComponentDeleteCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.componentDeleteCommand(localComponent) );
    }

    /**
     * Type creation under an existing family, whose local variant becomes the parent.
     */
    @Override
    public IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamily parent, String name) {
        return new PassthroughComponentTypeCreateCommand( this,
                                                          unificationManager,
                                                          localDataCommandFactory.componentTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(parent)), name) );
    }

    /**
     * Builds on a family still being created. The local family create command is reached through
     * the passthrough cast.
     */
    @Override
    public IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new PassthroughComponentTypeCreateCommand( this,
                                                          unificationManager,
                                                          localDataCommandFactory.componentTypeCreateCommand(((PassthroughFamilyCreateCommand) command).getUnderlyingCommand(), name) );
    }

    /**
     * The vetted component type is mapped and deleted locally.
     */
    @Override
    public IAcmeComponentTypeDeleteCommand componentTypeDeleteCommand(IAcmeComponentType componentType) {
        return new PassthroughComponentTypeDeleteCommand( this,
                                                          unificationManager,
                                                          localDataCommandFactory.componentTypeDeleteCommand(unificationManager.getLocalVariant(vetComponentType(componentType))) );
    }

    /**
     * The lookup result is cast back to IAcmeElementType for the delegate. The attribute set is
     * handed over as given, and no copy is made here.
     */
    @Override
    public IAcmeTypeVisibilityCommand setTypeVisibilityCommand(IAcmeElementType type, EnumSet<TypeVisibilityAttributes> attributes) {
        return new PassthroughElementTypeVisibilityCommand( this,
                                                         unificationManager,
                                                         localDataCommandFactory.setTypeVisibilityCommand((IAcmeElementType) unificationManager.getLocalVariant(vetElementType(type)), attributes) );
    }

    /**
     * Property types get their own visibility wrapper class but follow the same vet-then-map path.
     */
    @Override
    public IAcmeTypeVisibilityCommand setTypeVisibilityCommand(IAcmePropertyType type, EnumSet<TypeVisibilityAttributes> attributes) {
        return new PassthroughPropertyTypeVisibilityCommand( this,
                                                         unificationManager,
                                                         localDataCommandFactory.setTypeVisibilityCommand(unificationManager.getLocalVariant(vetPropertyType(type)), attributes) );
    }
    
    /**
     * The supertype is named, so only the type being changed is mapped.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand componentTypeSuperTypeAddCommand(IAcmeComponentType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.componentTypeSuperTypeAddCommand(unificationManager.getLocalVariant(vetComponentType(type)), superTypeName) );
    }

    /**
     * Removal counterpart. It uses the same wrapper class as the add.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand componentTypeSuperTypeRemoveCommand(IAcmeComponentType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                unificationManager,
                localDataCommandFactory.componentTypeSuperTypeRemoveCommand(unificationManager.getLocalVariant(vetComponentType(type)), superTypeName) );
    }
    
    /**
     * A model reference has no element to map, so the reference string goes straight to the
     * delegate. The wrapper additionally receives the unified model.
     */
    @Override
    public IAcmeModelRefCommand modelReferenceCreateCommand(String reference) {
        return new PassthroughModelRefCommand( this,
                                              unificationManager,
                                              localDataCommandFactory.modelReferenceCreateCommand(reference),
                                              acmeModel );
    }
    
    /**
     * Delete counterpart of the model reference. It carries the same extra model argument.
     */
    @Override
    public IAcmeModelRefCommand modelReferenceDeleteCommand(String reference) {
        return new PassthroughModelRefCommand( this,
                                              unificationManager,
                                              localDataCommandFactory.modelReferenceDeleteCommand(reference),
                                              acmeModel );
    }
    
    

    /**
     * The component may so far exist only in the unified view. ensureLocalElementVariantExists
     * therefore runs before the lookup in the argument list, and that lookup then finds the copy
     * it just created. For example, adding port p to inherited component c first creates an empty
     * local c under the local system, then builds the local create of p under that c.
     */
    @Override
    public IAcmePortCreateCommand portCreateCommand(IAcmeComponent component, String portName, List<String> declaredTypes, List<String> instantiatedTypes) {
        ensureLocalElementVariantExists(component);
        return new PassthroughPortCreateCommand( this,
                                                 unificationManager,
                                                 localDataCommandFactory.portCreateCommand(unificationManager.getLocalVariant(vetComponent(component)), portName, declaredTypes, instantiatedTypes) );
    }

    /**
     * Builds on a pending component create command. No local copy is made first, because the
     * pending local command will create the component.
     */
    @Override
    public IAcmePortCreateCommand portCreateCommand(IAcmeComponentCreateCommand command, String portName, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughPortCreateCommand( this,
                                                 unificationManager,
                                                 localDataCommandFactory.portCreateCommand(((PassthroughComponentCreateCommand) command).getUnderlyingCommand(), portName, declaredTypes, instantiatedTypes) );
    }

    /**
     * Makes a missing local port, and its component if needed, before the lookup. The type is then
     * added to that local port.
     */
    @Override
    public IAcmePortDeclaredTypeCommand portDeclaredTypeAddCommand(IAcmePort port, String typeName) {
        ensureLocalElementVariantExists(port);
        return new PassthroughPortTypeCommand( this,
                                                        unificationManager,
                                                        localDataCommandFactory.portDeclaredTypeAddCommand(unificationManager.getLocalVariant(vetPort(port)), typeName) );
    }

    /**
     * Hands the port's local variant, as looked up, to the delegate for declared-type removal.
     */
    @Override
    public IAcmePortDeclaredTypeCommand portDeclaredTypeRemoveCommand(IAcmePort port, String typeName) {
        return new PassthroughPortTypeCommand( this,
                                                unificationManager,
                                                localDataCommandFactory.portDeclaredTypeRemoveCommand(unificationManager.getLocalVariant(vetPort(port)), typeName) );
    }

    /**
     * Instantiated-type add on the port's local variant. It shares the wrapper class with declared
     * types.
     */
    @Override
    public IAcmePortInstantiatedTypeCommand portInstantiatedTypeAddCommand(IAcmePort port, String typeName) {
        return new PassthroughPortTypeCommand( this,
                                                unificationManager,
                                                localDataCommandFactory.portInstantiatedTypeAddCommand(unificationManager.getLocalVariant(vetPort(port)), typeName) );
    }

    /**
     * Instantiated-type removal, following the same path as the add.
     */
    @Override
    public IAcmePortInstantiatedTypeCommand portInstantiatedTypeRemoveCommand(IAcmePort port, String typeName) {
        return new PassthroughPortTypeCommand( this,
                                                unificationManager,
                                                localDataCommandFactory.portInstantiatedTypeRemoveCommand(unificationManager.getLocalVariant(vetPort(port)), typeName) );
    }

    /**
     * Same no-op rule as component deletion. A port with no local variant reports its inherited
     * sources instead of being deleted.
     */
    @Override
    public IAcmePortDeleteCommand portDeleteCommand(IAcmePort port) {
        IAcmePort localPort = unificationManager.getLocalVariant(vetPort(port));
        if(localPort == null) {
            return new NoOpCommand.PortCmd(this, "This port may not be deleted because it is inherited from the following sources: " + sourcesToString(port.getInheritedSources()));
        }
        
        // The port is vetted and looked up again here with the same argument as above.
        return new PassthroughPortDeleteCommand( this,
                                                 unificationManager,
                                                 localDataCommandFactory.portDeleteCommand(unificationManager.getLocalVariant(vetPort(port))) );
    }

    /**
     * Port type creation under an existing family's local variant.
     */
    @Override
    public IAcmePortTypeCreateCommand portTypeCreateCommand(IAcmeFamily parent, String name) {
        return new PassthroughPortTypeCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.portTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(parent)), name) );
    }

    /**
     * Port type creation under a family that a pending command will create.
     */
    @Override
    public IAcmePortTypeCreateCommand portTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new PassthroughPortTypeCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.portTypeCreateCommand(((PassthroughFamilyCreateCommand) command).getUnderlyingCommand(), name) );
    }

    /**
     * The vetted port type is mapped and deleted locally.
     */
    @Override
    public IAcmePortTypeDeleteCommand portTypeDeleteCommand(IAcmePortType portType) {
        return new PassthroughPortTypeDeleteCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.portTypeDeleteCommand(unificationManager.getLocalVariant(vetPortType(portType))) );
    }

    /**
     * The supertype is named, so only the port type is mapped.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand portTypeSuperTypeAddCommand(IAcmePortType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.portTypeSuperTypeAddCommand(unificationManager.getLocalVariant(vetPortType(type)), superTypeName) );

    }

    /**
     * Removal counterpart, with the same mapping.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand portTypeSuperTypeRemoveCommand(IAcmePortType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                unificationManager,
                localDataCommandFactory.portTypeSuperTypeRemoveCommand(unificationManager.getLocalVariant(vetPortType(type)), superTypeName) );
    }

    /**
     * The connector is made local first if needed. The role is then created under that local
     * connector.
     */
    @Override
    public IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnector connector, String roleName, List<String> declaredTypes, List<String> instantiatedTypes) {
        ensureLocalElementVariantExists(connector);
        return new PassthroughRoleCreateCommand( this,
                                                 unificationManager,
                                                 localDataCommandFactory.roleCreateCommand(unificationManager.getLocalVariant(vetConnector(connector)), roleName, declaredTypes, instantiatedTypes) );
    }

    /**
     * Builds on a pending connector create command. Its local create command becomes the parent,
     * and no local copy is made first.
     */
    @Override
    public IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnectorCreateCommand command, String roleName, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughRoleCreateCommand( this,
                                                 unificationManager,
                                                 localDataCommandFactory.roleCreateCommand(((PassthroughConnectorCreateCommand) command).getUnderlyingCommand(), roleName, declaredTypes, instantiatedTypes) );

    }

    /**
     * Role type edits all share PassthroughRoleTypeCommand. The delegate receives the role's local
     * variant and the type name.
     */
    @Override
    public IAcmeRoleDeclaredTypeCommand roleDeclaredTypeAddCommand(IAcmeRole role, String typeName) {
        return new PassthroughRoleTypeCommand( this,
                                               unificationManager,
                                               localDataCommandFactory.roleDeclaredTypeAddCommand(unificationManager.getLocalVariant(vetRole(role)), typeName) );
    }

    /**
     * Declared-type removal on the role's local variant.
     */
    @Override
    public IAcmeRoleDeclaredTypeCommand roleDeclaredTypeRemoveCommand(IAcmeRole role, String typeName) {
        return new PassthroughRoleTypeCommand( this,
                                               unificationManager,
                                               localDataCommandFactory.roleDeclaredTypeRemoveCommand(unificationManager.getLocalVariant(vetRole(role)), typeName) );
    }

    /**
     * Instantiated-type add, using the same wrapper as declared types.
     */
    @Override
    public IAcmeRoleInstantiatedTypeCommand roleInstantiatedTypeAddCommand(IAcmeRole role, String typeName) {
        return new PassthroughRoleTypeCommand( this,
                                               unificationManager,
                                               localDataCommandFactory.roleInstantiatedTypeAddCommand(unificationManager.getLocalVariant(vetRole(role)), typeName) );
    }

    /**
     * Instantiated-type removal, following the same path.
     */
    @Override
    public IAcmeRoleInstantiatedTypeCommand roleInstantiatedTypeRemoveCommand(IAcmeRole role, String typeName) {
        return new PassthroughRoleTypeCommand( this,
                                               unificationManager,
                                               localDataCommandFactory.roleInstantiatedTypeRemoveCommand(unificationManager.getLocalVariant(vetRole(role)), typeName) );
    }

    /**
     * A role with no local variant yields a no-op command naming its inherited sources. Otherwise
     * the local role found here is deleted.
     */
    @Override
    public IAcmeRoleDeleteCommand roleDeleteCommand(IAcmeRole role) {
        IAcmeRole localRole = unificationManager.getLocalVariant(vetRole(role));
        if(localRole == null) {
            return new NoOpCommand.RoleCmd(this, "This role may not be deleted because it is inherited from the following sources: " + sourcesToString(role.getInheritedSources()));
        }
        return new PassthroughRoleDeleteCommand( this,
                                                 unificationManager,
                                                 localDataCommandFactory.roleDeleteCommand(localRole) );
    }

    /**
     * Builds the source list for the no-op messages. It joins qualified names with a comma and no
     * space, in the set's iteration order, and an empty set yields an empty string. For example,
     * sources Fam.T and Sys.C in that order give "Fam.T,Sys.C". The first flag keeps the comma off
     * the front of the first name.
     */
    String sourcesToString(Set<? extends IAcmeObject> sources) {
        StringBuffer result = new StringBuffer("");
        boolean first = true;
        for(IAcmeObject source : sources) {
            if(source instanceof IAcmeNamedObject) {
                if(!first) {
                    result.append(",");
                }
            }
            result.append(((IAcmeNamedObject) source).getQualifiedName());
            first = false;
        }
        return result.toString();
    }
    
    
    /**
     * Role type creation under an existing family's local variant.
     */
    @Override
    public IAcmeRoleTypeCreateCommand roleTypeCreateCommand(IAcmeFamily parent, String name) {
        return new PassthroughRoleTypeCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.roleTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(parent)), name) );
    }

    /**
     * Role type creation under a family that a pending command will create.
     */
    @Override
    public IAcmeRoleTypeCreateCommand roleTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new PassthroughRoleTypeCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.roleTypeCreateCommand(((PassthroughFamilyCreateCommand) command).getUnderlyingCommand(), name) );
    }

    /**
     * The vetted role type is mapped and deleted locally.
     */
    @Override
    public IAcmeRoleTypeDeleteCommand roleTypeDeleteCommand(IAcmeRoleType roleType) {
        return new PassthroughRoleTypeDeleteCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.roleTypeDeleteCommand(unificationManager.getLocalVariant(vetRoleType(roleType))) );

    }

    /**
     * The supertype is named, so only the role type is mapped.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand roleTypeSuperTypeAddCommand(IAcmeRoleType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                                                   unificationManager,
                                                   localDataCommandFactory.roleTypeSuperTypeAddCommand(unificationManager.getLocalVariant(vetRoleType(type)), superTypeName) );

    }

    /**
     * Removal counterpart, with the same mapping.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand roleTypeSuperTypeRemoveCommand(IAcmeRoleType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                unificationManager,
                localDataCommandFactory.roleTypeSuperTypeRemoveCommand(unificationManager.getLocalVariant(vetRoleType(type)), superTypeName) );
    }

    /**
     * The element passes the general object check and its local variant is cast to IAcmeElement
     * for the rename. The unified element is also handed to the wrapper as its last argument.
     */
    @Override
    public IAcmeElementRenameCommand elementRenameCommand(IAcmeElement element, String newName) {
        return new PassthroughElementRenameCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.elementRenameCommand((IAcmeElement) unificationManager.getLocalVariant(vetObject(element)), newName) , element);
    }

    /**
     * Renames the result of a pending copy. The copy is cast to PassthroughElementCopyCommand to
     * reach the local copy command, and that command is cast back for the delegate. The caller's
     * passthrough copy command is also given to the wrapper.
     */
    @Override
    public IAcmeElementRenameCommand elementRenameCommand(IAcmeElementCopyCommand cmd, String newName) {
        return new PassthroughElementRenameCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.elementRenameCommand((IAcmeElementCopyCommand) ((PassthroughElementCopyCommand) cmd).getUnderlyingCommand(), newName),
                                                     cmd);
    }
    
    /**
     * Builds on a pending system create command. The connector is created under the local system
     * that command will make.
     */
    @Override
    public IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystemCreateCommand command, String name, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughConnectorCreateCommand( this,
                                                      unificationManager,
                                                      localDataCommandFactory.connectorCreateCommand(((PassthroughSystemCreateCommand) command).getUnderlyingCommand(), name, declaredTypes, instantiatedTypes) );

    }

    /**
     * Connector creation under the local variant of an existing system. The type lists pass
     * through as given.
     */
    @Override
    public IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystem parent, String name, List<String> declaredTypes, List<String> instantiatedTypes) {
        return new PassthroughConnectorCreateCommand( this,
                                                      unificationManager,
                                                      localDataCommandFactory.connectorCreateCommand(unificationManager.getLocalVariant(vetSystem(parent)), name, declaredTypes, instantiatedTypes) );
    }

    /**
     * Connector type edits all share PassthroughConnectorTypeCommand. The delegate receives the
     * connector's local variant and the type name.
     */
    @Override
    public IAcmeConnectorDeclaredTypeCommand connectorDeclaredTypeAddCommand(IAcmeConnector connector, String typeName) {
        return new PassthroughConnectorTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.connectorDeclaredTypeAddCommand(unificationManager.getLocalVariant(vetConnector(connector)), typeName) );
    }

    /**
     * Declared-type removal on the connector's local variant.
     */
    @Override
    public IAcmeConnectorDeclaredTypeCommand connectorDeclaredTypeRemoveCommand(IAcmeConnector connector, String typeName) {
        return new PassthroughConnectorTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.connectorDeclaredTypeRemoveCommand(unificationManager.getLocalVariant(vetConnector(connector)), typeName) );
    }

    /**
     * Instantiated-type add, using the same wrapper as declared types.
     */
    @Override
    public IAcmeConnectorInstantiatedTypeCommand connectorInstantiatedTypeAddCommand(IAcmeConnector connector, String typeName) {
        return new PassthroughConnectorTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.connectorInstantiatedTypeAddCommand(unificationManager.getLocalVariant(vetConnector(connector)), typeName) );
    }

    /**
     * Instantiated-type removal, following the same path.
     */
    @Override
    public IAcmeConnectorInstantiatedTypeCommand connectorInstantiatedTypeRemoveCommand(IAcmeConnector connector, String typeName) {
        return new PassthroughConnectorTypeCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.connectorInstantiatedTypeRemoveCommand(unificationManager.getLocalVariant(vetConnector(connector)), typeName) );
    }

    /**
     * A connector with no local variant yields a no-op command naming its inherited sources.
     * Otherwise the delete is built against its local variant.
     */
    @Override
    public IAcmeConnectorDeleteCommand connectorDeleteCommand(IAcmeConnector connector) {
        IAcmeConnector localConnector = unificationManager.getLocalVariant(vetConnector(connector));
        if(localConnector == null) {
            return new NoOpCommand.ConnCmd(this, "This connecor may not be deleted because it is inherited from the following sources: " + sourcesToString(connector.getInheritedSources()));
        }
        return new PassthroughConnectorDeleteCommand( this,
                                                      unificationManager,
                                                      localDataCommandFactory.connectorDeleteCommand(unificationManager.getLocalVariant(vetConnector(connector))) );
    }

    /**
     * Connector type creation under an existing family's local variant.
     */
    @Override
    public IAcmeConnectorTypeCreateCommand connectorTypeCreateCommand(IAcmeFamily parent, String name) {
        return new PassthroughConnectorTypeCreateCommand( this,
                                                          unificationManager,
                                                          localDataCommandFactory.connectorTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(parent)), name) );
    }

    /**
     * Connector type creation under a family that a pending command will create.
     */
    @Override
    public IAcmeConnectorTypeCreateCommand connectorTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        return new PassthroughConnectorTypeCreateCommand( this,
                unificationManager,
                localDataCommandFactory.connectorTypeCreateCommand(((PassthroughFamilyCreateCommand) command).getUnderlyingCommand(), name) );
    }

    /**
     * The vetted connector type is mapped and deleted locally.
     */
    @Override
    public IAcmeConnectorTypeDeleteCommand connectorTypeDeleteCommand(IAcmeConnectorType connectorType) {
        return new PassthroughConnectorTypeDeleteCommand( this,
                                                          unificationManager,
                                                          localDataCommandFactory.connectorTypeDeleteCommand(unificationManager.getLocalVariant(vetConnectorType(connectorType))) );
    }

    /**
     * The supertype is named, so only the connector type is mapped.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand connectorTypeSuperTypeAddCommand(IAcmeConnectorType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                                                   unificationManager,
                                                   localDataCommandFactory.connectorTypeSuperTypeAddCommand(unificationManager.getLocalVariant(vetConnectorType(type)), superTypeName) );
    }

    /**
     * Removal counterpart, with the same mapping.
     */
    @Override
    public IAcmeElementTypeSupertypeCommand connectorTypeSuperTypeRemoveCommand(IAcmeConnectorType type, String superTypeName) {
        return new PassthroughElementTypeSupertypeCommand( this,
                                                   unificationManager,
                                                   localDataCommandFactory.connectorTypeSuperTypeRemoveCommand(unificationManager.getLocalVariant(vetConnectorType(type)), superTypeName) );
    }


    /**
     * Routes user data by ownership. An element made by another factory is forwarded to that
     * factory. Unifiable extensions take the cloning passthrough path. Any other extension becomes
     * an AcmeUserDataCommand on the unified element itself, which compoundCommand later rebuilds
     * against the element's local variant.
     */
    @Override
    public IAcmeUserDataCommand setElementUserData(IAcmeElement element, String key, IAcmeElementExtension userData) {
        if(element.getCommandFactory() == this) { 
            if(userData instanceof IAcmeUnifiableElementExtension) {
                return setUnifiableElementExtension(element, key, (IAcmeUnifiableElementExtension) userData);
            }
            return new AcmeUserDataCommand( null, acmeModel, (AcmeElement) vetObject(element), key, userData);
        }
        else {
            // If the owning factory were this one, the first branch would already have been taken.
            // Forwarding therefore never calls back into this method on the same factory.
            return element.getCommandFactory().setElementUserData(element, key, userData);
        }
    }

    /**
     * Changes data on an extension that already exists locally. The extension's parent is mapped
     * to its local element, and the local extension is read from that element's user data under
     * the extension's name. The local copy must therefore be stored under that same key. The
     * wrapper receives both extensions, the local element's qualified name and the key.
     */
    @Override
    public IAcmeUnifiableElementExtensionCommand elementExtensionSetDataCommand(IAcmeUnifiableElementExtension element,
            Object memento) {
        IAcmeElement el = unificationManager.getLocalVariant(element.getParent());
        IAcmeUnifiableElementExtension localEE = (IAcmeUnifiableElementExtension) el.getUserData(element.getName());
        return new PassthroughUnifiableElementExtensionCommand(this,
                                                        unificationManager,
                                                        localDataCommandFactory.elementExtensionSetDataCommand(localEE, memento),
                                                        localEE,
                                                        element, el.getQualifiedName(),
                                                        element.getName()
                                                        );
    }

    @Override
    public IAcmeUnifiableElementExtensionCommand setUnifiableElementExtension(String parentQualifiedName,
            String key,
            IAcmeUnifiableElementExtension userData) {
        try {
            // Cloning gives the delegate its own instance, separate from the object the caller
            // holds. Both go to the wrapper with the parent's qualified name and the key. An
            // extension whose clone() throws is refused with IllegalArgumentException carrying the
            // cause.
            IAcmeUnifiableElementExtension localUserData = (IAcmeUnifiableElementExtension) userData.clone();
            return new PassthroughUnifiableElementExtensionCommand(this,
                                                            unificationManager,
                                                            localDataCommandFactory.setUnifiableElementExtension(parentQualifiedName, key, localUserData),
                                                            localUserData,
                                                            userData,
                                                            parentQualifiedName,
                                                            key);
        }
        catch (CloneNotSupportedException cnse) {
            throw new IllegalArgumentException("Cannot create a command for unifiable user data that cannot be cloned.", cnse);
        }
    }

    @Override
    public IAcmeUnifiableElementExtensionCommand setUnifiableElementExtension(IAcmeElement element,
            String key,
            IAcmeUnifiableElementExtension userData) {
        try {
            // When the element has a local variant, the delegate gets that element directly.
            // Otherwise the request falls back to the qualified-name overload, which addresses the
            // parent by the unified element's qualified name and clones the caller's data itself.
            IAcmeUnifiableElementExtension localUserData = (IAcmeUnifiableElementExtension) userData.clone();
            IAcmeElement el = unificationManager.getLocalVariant(element);
            if(el != null) {
                return new PassthroughUnifiableElementExtensionCommand(this, 
                                                                 unificationManager,
                                                                 localDataCommandFactory.setUnifiableElementExtension(el, key, localUserData),
                                                                 localUserData,
                                                                 userData,
                                                                 element.getQualifiedName(),
                                                                 key);
            }
            else {
                return setUnifiableElementExtension(element.getQualifiedName(), key, userData);
            }
        }
        catch (CloneNotSupportedException cnse) {
            throw new IllegalArgumentException("Cannot create a command for unifiable user data that cannot be cloned.", cnse);
        }
    }

    @Override
    public IAcmeViewCommand viewCreateCommand(IAcmeSystem system, String name, String viewType) {
        return null;
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName) {
        // Only bearers that are elements get a local copy made first. Any other bearer is looked
        // up as it is. The bearer passes the general object check, and the lookup result is cast
        // back to IAcmePropertyBearer.
        if(bearer instanceof IAcmeElement) {
            ensureLocalElementVariantExists((IAcmeElement) bearer);
        }
        return new PassthroughPropertyCreateCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.propertyCreateCommand((IAcmePropertyBearer) unificationManager.getLocalVariant(vetObject(bearer)), propertyName) );
    }
    
    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName, IAcmeType type, IAcmePropertyValue value) {
        // Same as the name-only form, but also passes a type object and a value. Both reach the
        // delegate unmapped.
        if(bearer instanceof IAcmeElement) {
            ensureLocalElementVariantExists((IAcmeElement) bearer);
        }
        return new PassthroughPropertyCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.propertyCreateCommand((IAcmePropertyBearer) unificationManager.getLocalVariant(vetObject(bearer)), propertyName, type, value) );
    }

    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName, String type, IAcmePropertyValue value) {
        // The type is given by name here and is resolved by the local factory. The value passes
        // through unmapped.
        if(bearer instanceof IAcmeElement) {
            ensureLocalElementVariantExists((IAcmeElement) bearer);
        }
        return new PassthroughPropertyCreateCommand( this,
                                                    unificationManager,
                                                    localDataCommandFactory.propertyCreateCommand((IAcmePropertyBearer) unificationManager.getLocalVariant(vetObject(bearer)), propertyName, type, value) );
    }
    
    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName, String type, IAcmePropertyValue value) {
        if(bearer instanceof IAcmeElement) {
            ensureLocalElementVariantExists((IAcmeElement) bearer);
        }
        // The pending bearer's local create command is reached through the general
        // PassthroughCommand cast. Any create command that is not a passthrough fails that cast.
        return new PassthroughPropertyCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.propertyCreateCommand((IAcmeElementCreateCommand) ((PassthroughCommand) bearer).getUnderlyingCommand(), propertyName, type, value) );
    }
    
    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName) {
        if(bearer instanceof IAcmeElement) {
            ensureLocalElementVariantExists((IAcmeElement) bearer);
        }
        // Name-only property on a pending element. It uses the same unwrapping as the previous
        // method.
        return new PassthroughPropertyCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.propertyCreateCommand((IAcmeElementCreateCommand) ((PassthroughCommand) bearer).getUnderlyingCommand(), propertyName) );
    }
    
    @Override
    public IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName, IAcmePropertyType type, IAcmePropertyValue value) {
        if(bearer instanceof IAcmeElement) {
            ensureLocalElementVariantExists((IAcmeElement) bearer);
        }
        // Pending-element form with a property type object. The type and value go to the delegate
        // unchanged.
        return new PassthroughPropertyCreateCommand( this,
                                                     unificationManager,
                                                     localDataCommandFactory.propertyCreateCommand((IAcmeElementCreateCommand) ((PassthroughCommand) bearer).getUnderlyingCommand(), propertyName, type, value) );
    }

    @Override
    public IAcmePropertyCommand propertyDeleteCommand(IAcmeProperty property) {
        // The vetted property is mapped and deleted locally, without creating a local copy first.
        return new PassthroughPropertyDeleteCommand( this,
                                                      unificationManager,
                                                      localDataCommandFactory.propertyDeleteCommand(unificationManager.getLocalVariant(vetProperty(property))) );
    }

    @Override
    public IAcmePropertyTypeCommand propertyTypeCreateCommand(IAcmeFamily family, String propertyTypeName, IAcmeType type) {
        // A property type is created under the family's local variant. The data type object passes
        // through unmapped.
        return new PassthroughPropertyTypeCommand( this,
                                              unificationManager,
                                              localDataCommandFactory.propertyTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(family)), propertyTypeName, type) );
    }

    @Override
    public IAcmePropertyTypeCommand propertyTypeDeleteCommand(IAcmePropertyType type) {
        // Runs the local-variant step on the type before the lookup. The delete is then built
        // against the lookup result.
        ensureLocalElementVariantExists(type);
        return new PassthroughPropertyTypeCommand( this,
                                              unificationManager,
                                              localDataCommandFactory.propertyTypeDeleteCommand(unificationManager.getLocalVariant(vetPropertyType(type))) );
    }

    @Override
    public IAcmePropertyTypeCommand propertyTypeDataTypeCommand(IAcmePropertyType type, IAcmeType newType) {
        // Same preparation as the delete. The new data type is passed as given.
        ensureLocalElementVariantExists(type);
        return new PassthroughPropertyTypeCommand( this,
                                              unificationManager,
                                              localDataCommandFactory.propertyTypeDataTypeCommand(unificationManager.getLocalVariant(vetPropertyType(type)), newType) );
    }

    @Override
    public IAcmePropertyCommand propertyTypeSetCommand(IAcmeProperty property, IAcmeType type) {
        // A property seen only in the unified view is first created locally under its bearer, and
        // the bearer too if needed. The type is then set on that local property.
        ensureLocalElementVariantExists(property);
        return new PassthroughPropertyCommand( this,
                                               unificationManager,
                                               localDataCommandFactory.propertyTypeSetCommand(unificationManager.getLocalVariant(vetProperty(property)), type) );
    }

    @Override
    public IAcmePropertyCommand propertyValueSetCommand(IAcmeProperty property, IAcmePropertyValue value) {
        // For example, setting a value on property q of port p of an inherited component c passes
        // through ACME_PROPERTY, ACME_PORT and ACME_COMPONENT up to the system's default branch.
        // It then creates local c, p and q in that order, each with only its name, before building
        // the value-set command.
        ensureLocalElementVariantExists(property);
        return new PassthroughPropertyCommand( this,
                                                unificationManager,
                                                localDataCommandFactory.propertyValueSetCommand(unificationManager.getLocalVariant(vetProperty(property)), value) );
    }

    @Override
    public IAcmePropertyCommand propertyValueSetCommand(IAcmeElementCreateCommand<? extends IAcmePropertyBearer> command,
            String propName, IAcmePropertyValue value) {
        // Sets a value on a property of an element still being created. The pending local create
        // command is reached through the PassthroughCommand cast.
        return new PassthroughPropertyCommand( this,
                unificationManager,
                localDataCommandFactory.propertyValueSetCommand((IAcmeElementCreateCommand) ((PassthroughCommand) command).getUnderlyingCommand(), propName, value) );
    }

    @Override
    public IAcmeDesignRuleCommand designRuleCreateCommand(IAcmeElementInstance<?,?> instance, String designRuleName, IAcmeDesignRule.DesignRuleType type, IExpressionNode expression) {
        // The instance is made local first, so the new rule is attached to a local element. The
        // rule type and expression go to the delegate unchanged.
        ensureLocalElementVariantExists(instance);
        return new PassthroughDesignRuleCreateCommand( this,
                                                        unificationManager, 
                                                        localDataCommandFactory.designRuleCreateCommand  (unificationManager.getLocalVariant(vetElementInstance(instance)), 
                                                                                                                designRuleName, 
                                                                                                                type, 
                                                                                                                expression));
    }
    
    @Override
    public IAcmeDesignRuleCommand designRuleExpressionSetCommand(IAcmeDesignRule designRule, IAcmeDesignRule.DesignRuleType type, IExpressionNode expression) {
        // The rule passes the general object check, and its local variant is cast back to
        // IAcmeDesignRule. The expression is handed over as given.
        return new PassthroughDesignRuleExpressionSetCommand( this, 
                                                            unificationManager, 
                                                            localDataCommandFactory.designRuleExpressionSetCommand((IAcmeDesignRule) unificationManager.getLocalVariant(vetObject(designRule)), 
                                                                                                                        type, 
                                                                                                                        expression));
    }
    
    @Override
    public IAcmeDesignRuleCommand designRuleDeleteCommand(IAcmeElementInstance<?,?> instance, IAcmeDesignRule rule) {
        // Both the owning instance and the rule are mapped to their local variants, so the pair
        // must correspond in the local model as well.
        return new PassthroughDesignRuleDeleteCommand( this,
                                                        unificationManager, 
                                                        localDataCommandFactory.designRuleDeleteCommand (unificationManager.getLocalVariant(vetElementInstance(instance)), 
                                                                                                              (IAcmeDesignRule) unificationManager.getLocalVariant(vetObject(rule))));
    }

    @Override
    public IAcmeGenericElementTypeCreateCommand genericElementTypeCreateCommand(IAcmeFamily parent, String name) {
        // Generic element type creation under the family's local variant.
        return new PassthroughGenericElementTypeCreateCommand(this, 
                                                        unificationManager, 
                                                        localDataCommandFactory.genericElementTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(parent)), 
                                                                                                                     name));
    }

    @Override
    public IAcmeGenericElementTypeDeleteCommand genericElementTypeDeleteCommand(IAcmeGenericElementType genericElementType) {
        // The vetted generic element type is mapped and deleted locally.
        return new PassthroughGenericElementTypeDeleteCommand(this, 
                                                        unificationManager, 
                                                        localDataCommandFactory.genericElementTypeDeleteCommand(unificationManager.getLocalVariant(vetGenericElementType(genericElementType))));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand genericElementTypeSuperTypeAddCommand(IAcmeGenericElementType type, String superTypeName) {
        // The supertype is named, so only the generic type is mapped.
        return new PassthroughElementTypeSupertypeCommand(this, 
                                                        unificationManager, 
                                                        localDataCommandFactory.genericElementTypeSuperTypeAddCommand(unificationManager.getLocalVariant(vetGenericElementType(type)), 
                                                                                                                           superTypeName));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand genericElementTypeSuperTypeRemoveCommand(IAcmeGenericElementType type, String superTypeName) {
        // Removal counterpart, with the same mapping.
        return new PassthroughElementTypeSupertypeCommand(this, 
                                                        unificationManager, 
                                                        localDataCommandFactory.genericElementTypeSuperTypeRemoveCommand(unificationManager.getLocalVariant(vetGenericElementType(type)), 
                                                                                                                              superTypeName));                                                       
    }

    @Override
    public IAcmeElementCopyCommand copyElementCommand(IAcmeObject newParentTarget, IAcmeElement sourceElementToCopy) {
        // A copy into the model root cannot be mapped through the manager. So when the vetted
        // target is the AcmeModel itself, its local data source model is used; any other target is
        // mapped to its local variant. The source element is passed unmapped, exactly as the
        // caller gave it.
        AcmeObject vettedObject = vetObject(newParentTarget);
        return new PassthroughElementCopyCommand( this, 
                                                    unificationManager, 
                                                    localDataCommandFactory.copyElementCommand(vettedObject instanceof AcmeModel ? ((AcmeModel) vettedObject).localDataSourceModel : unificationManager.getLocalVariant(vettedObject), 
                                                                                                    sourceElementToCopy));
    }

    @Override
    public IAcmeElementCopyCommand copyElementCommand(IAcmeObject newParentTarget, IAcmeElement sourceElementToCopy, String newName) {
        // Same target resolution as the two-argument form, with the new name passed through to the
        // delegate.
        AcmeObject vettedObject = vetObject(newParentTarget);
        return new PassthroughElementCopyCommand( this, 
                                                    unificationManager, 
                                                    localDataCommandFactory.copyElementCommand(vettedObject instanceof AcmeModel ? ((AcmeModel) vettedObject).localDataSourceModel : unificationManager.getLocalVariant(vettedObject), 
                                                                                                    sourceElementToCopy,
                                                                                                    newName));
    }
    
    @Override
    public IAcmeRepresentationCreateCommand representationCreateCommand(IAcmeElementInstance<?,?> parent, String name) {
        // Supplies two empty immutable type lists and defers to the full form.
        return representationCreateCommand(parent, name, Collections.<String>emptyList(),Collections.<String>emptyList());
    }
    
    @Override
    public IAcmeRepresentationCreateCommand representationCreateCommand(IAcmeElementInstance<?,?> parent, String name, List<String> declaredTypes, List<String> instantiatedTypes) {
        // The parent passes the general object check, and its local variant is cast back to an
        // element instance for the delegate.
        return new PassthroughRepresentationCreateCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.representationCreateCommand((IAcmeElementInstance<?,?>) unificationManager.getLocalVariant(vetObject(parent)), name, declaredTypes, instantiatedTypes));
    }

    @Override
    public IAcmeRepresentationCommand representationDeleteCommand(IAcmeRepresentation representation) {
        // The vetted representation is mapped and deleted locally.
        return new PassthroughRepresentationDeleteCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.representationDeleteCommand(unificationManager.getLocalVariant(vetRepresentation(representation))));
    }
    
    @Override
    public IAcmeRepresentationBindingCommand representationBindingCreateCommand(IAcmeRepresentation representation, String outerReference, String innerReference) {
        // The outer and inner references are strings, so only the representation is mapped.
        return new PassthroughRepresentationBindingCommand( this, 
                                                            unificationManager, 
                                                            localDataCommandFactory.representationBindingCreateCommand(unificationManager.getLocalVariant(vetRepresentation(representation)), outerReference, innerReference));
    }
    
    @Override
    public IAcmeRepresentationBindingCommand representationBindingDeleteCommand(IAcmeRepresentation representation, IAcmeRepresentationBinding binding) {
        // The binding is cast straight to AcmeRepresentationBinding and mapped. Any other
        // implementation of the binding interface raises ClassCastException.
        return new PassthroughRepresentationBindingCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.representationBindingDeleteCommand(unificationManager.getLocalVariant(vetRepresentation(representation)), 
                                                                                                                unificationManager.getLocalVariant((AcmeRepresentationBinding)binding)));
    }

    @Override
    public IAcmeDesignAnalysisCommand designAnalysisCreateCommand(IAcmeFamily family, String designAnalysisName, IAcmeDesignAnalysis designAnalysis) {
        // The analysis is created under the family's local variant. The analysis object passes
        // through unmapped.
        return new PassthroughDesignAnalysisCreateCommand( this, 
                unificationManager, 
                localDataCommandFactory.designAnalysisCreateCommand(unificationManager.getLocalVariant(vetFamily(family)), designAnalysisName, designAnalysis));
    }

    @Override
    public IAcmeDesignAnalysisCommand designAnalysisDeleteCommand(IAcmeDesignAnalysisDeclaration analysis) {
        // The vetted declaration is mapped and deleted locally.
        return new PassthroughDesignAnalysisDeleteCommand( this, 
                                                            unificationManager, 
                                                            localDataCommandFactory.designAnalysisDeleteCommand(unificationManager.getLocalVariant(vetDesignAnalysisDeclaration(analysis))));
    }

    @Override
    public IAcmeDesignAnalysisCommand designAnalysisExpressionSetCommand(IAcmeDesignAnalysisDeclaration designAnalysisDeclaration, IAcmeDesignAnalysis designAnalysis) {
        // The declaration is mapped, and the new analysis object is handed to the delegate as
        // given.
        return new PassthroughDesignAnalysisExpressionSetCommand( this, 
                                                                unificationManager, 
                                                                localDataCommandFactory.designAnalysisExpressionSetCommand(
                                                                                                                        unificationManager.getLocalVariant(vetDesignAnalysisDeclaration(designAnalysisDeclaration)), 
                                                                                                                        designAnalysis));
    }

    
    
    /**
     * Makes sure that a component, connector, group, port, role or property that so far exists only in
     * the unified view also exists in the local model, by creating it there under the same name.
     * The work happens at once, while a factory method is being called. It is not part of the
     * command the caller later executes or undoes, so building a command and then discarding it
     * still leaves the local copies behind. Ancestors are handled first by recursion: for a port
     * with no local variant, its component is created first, then the port. Elements of any other
     * category fall to the default branch and are not touched. The recursion therefore stops at
     * the first ancestor outside these six kinds, and that ancestor must already have a local
     * variant.
     */
    private void ensureLocalElementVariantExists(IAcmeElement element) { 
        // Dispatch is on the category the element reports, not on its Java class. Each case then
        // vets the element as the class it expects and fails if the two disagree.
        switch(element.getCategory()) {
        case ACME_COMPONENT: {
            AcmeComponent comp = vetComponent((IAcmeComponent) element);
            // Nothing happens when a local copy already exists. This is also what ends the
            // recursion at the first ancestor that has one.
            if(unificationManager.getLocalVariant(comp) == null) {
                AcmeElement parent = comp.getParent();
                // The parent is handled first so that the lookup just below can succeed. For a
                // component, the recursion reaches the system, which falls to the default branch.
                ensureLocalElementVariantExists(parent);
                IAcmeSystem localParent = (IAcmeSystem) unificationManager.getLocalVariant(parent);
                // A null here means the parent system has no local variant, and this method could
                // not create one for it.
                if (localParent == null) {
                    throw new IllegalStateException("Failure in local variant creation...");
                }
                try {
                    // The command is executed at once and then discarded. Its type lists are
                    // empty, so the local copy carries only the name.
                    localDataCommandFactory.componentCreateCommand(localParent, comp.getName(), Collections.<String>emptyList(), Collections.<String> emptyList()).execute();
                }
                catch (AcmeException ae)  {
                    // Execution failures surface as IllegalArgumentException with the
                    // AcmeException as cause. Ancestors created earlier in the recursion remain in
                    // the local model.
                    throw new IllegalArgumentException("Encountered exception while attempting to create local variant.", ae);
                }
            }
            break;
        }
        case ACME_CONNECTOR: {
            // Handles connectors exactly as components are handled: the parent system must end up
            // with a local variant, and an empty, name-only connector is created in it.
            AcmeConnector conn = vetConnector((IAcmeConnector) element);
            if(unificationManager.getLocalVariant(conn) == null) {
                AcmeElement parent = conn.getParent();
                ensureLocalElementVariantExists(parent);
                IAcmeSystem localParent = (IAcmeSystem) unificationManager.getLocalVariant(parent);
                if (localParent == null) {
                    throw new IllegalStateException("Failure in local variant creation...");
                }
                try {
                    localDataCommandFactory.connectorCreateCommand(localParent, conn.getName(), Collections.<String>emptyList(), Collections.<String> emptyList()).execute();
                }
                catch (AcmeException ae) {
                    throw new IllegalArgumentException("Encountered exception while attempting to create local variant.", ae);
                }
            }
            break;
        }
        case ACME_GROUP: {
            AcmeGroup group = vetGroup((IAcmeGroup) element);
            if(unificationManager.getLocalVariant(group) == null) {
                // Groups also live under a system and are created empty, with only their name.
                IAcmeElement parent = group.getParent();
                ensureLocalElementVariantExists(parent);
                IAcmeSystem localParent = (IAcmeSystem) unificationManager.getLocalVariant(parent);
                if (localParent == null) {
                    throw new IllegalStateException("Failure in local variant creation...");
                }
                try {
                    localDataCommandFactory.groupCreateCommand(localParent, group.getName(), Collections.<String>emptyList(), Collections.<String> emptyList()).execute();
                }
                catch (AcmeException ae) {
                    throw new IllegalArgumentException("Encountered exception while attempting to create local variant.", ae);
                }
            }
            break;
        }
        case ACME_PORT: {
            AcmePort port = vetPort((IAcmePort) element);
            if(unificationManager.getLocalVariant(port) == null) {
                // A port's parent is a component. The recursive call therefore makes the component
                // local before the local port is created under it.
                AcmeElement parent = port.getParent();
                ensureLocalElementVariantExists(parent);
                IAcmeComponent localParent = (IAcmeComponent) unificationManager.getLocalVariant(parent);
                if (localParent == null) {
                    throw new IllegalStateException("Failure in local variant creation...");
                }
                try {
                    localDataCommandFactory.portCreateCommand(localParent, port.getName(), Collections.<String>emptyList(), Collections.<String> emptyList()).execute();
                }
                catch (AcmeException ae)  {
                    throw new IllegalArgumentException("Encountered exception while attempting to create local variant.", ae);
                }
            }
            break;
        }
        case ACME_ROLE: {
            AcmeRole role = vetRole((IAcmeRole) element);
            if(unificationManager.getLocalVariant(role) == null) {
                // A role's parent is a connector, which the recursive call makes local first.
                AcmeElement parent = role.getParent();
                ensureLocalElementVariantExists(parent);
                IAcmeConnector localParent = (IAcmeConnector) unificationManager.getLocalVariant(parent);
                if (localParent == null) {
                    throw new IllegalStateException("Failure in local variant creation...");
                }
                try {
                    localDataCommandFactory.roleCreateCommand(localParent, role.getName(), Collections.<String>emptyList(), Collections.<String> emptyList()).execute();
                }
                catch (AcmeException ae)  {
                    throw new IllegalArgumentException("Encountered exception while attempting to create local variant.", ae);
                }
            }
            break;
        }
        case ACME_PROPERTY: {
            AcmeProperty prop = vetProperty((IAcmeProperty) element);
            if(unificationManager.getLocalVariant(prop) == null) {
                // A property's parent may be any property bearer. The local property is created
                // with only its name, with no type and no value.
                AcmeElement parent = prop.getParent();
                ensureLocalElementVariantExists(parent);
                IAcmePropertyBearer localParent = (IAcmePropertyBearer) unificationManager.getLocalVariant(parent);
                if (localParent == null) {
                    throw new IllegalStateException("Dunno how this happened...");
                }
                try {
                    localDataCommandFactory.propertyCreateCommand(localParent, prop.getName()).execute();
                }
                catch (AcmeException ae)  {
                    throw new IllegalArgumentException("Encountered exception while attempting to create local variant.", ae);
                }
            }
            break;
        }
        default:
            // Every other category ends here without action, including systems. Those must already
            // have a local variant.
            break;
        }
    }

    @Override
    public IAcmeCompoundCommand compoundCommand(List<IAcmeCommand<?>> commands) {
        // A LinkedList keeps insertion order, so local commands run in the order the caller listed
        // them. For example, given [A, U, B], where A wraps a1, U is a user-data command and B
        // wraps b1 and b2, the delegate receives [a1, u', b1, b2]. An empty input gives a local
        // compound over an empty list.
        List<IAcmeCommand<?>> underlyingCommands = new LinkedList<>(); 
        for(IAcmeCommand<?> cmd : commands) {
            if(cmd instanceof PassthroughCommand) {
                PassthroughCommand<?> pc = (PassthroughCommand<?>) cmd;
                // A passthrough may hold more than one local command, and each is appended in the
                // order it returns them.
                for(IAcmeCommand<?> com : pc.getUnderlyingCommands()) {
                    // This is an identity test against the current delegate. A command made by any
                    // other local factory stops the whole build with IllegalArgumentException, and
                    // no partial compound is returned.
                    if(com.getCommandFactory() != localDataCommandFactory) {
                        throw new IllegalArgumentException("Not all commands have been created with the same command factory.");
                    }
                    else {
                        underlyingCommands.add(com);
                    }
                }
            }
            else if(cmd instanceof AcmeUserDataCommand) {
                AcmeUserDataCommand acd = (AcmeUserDataCommand) cmd;
                // User-data commands are built directly on unified elements, not as passthroughs.
                // A fresh local command is therefore made for the element's local variant with the
                // same key and value.
                underlyingCommands.add(localDataCommandFactory.setElementUserData(unificationManager.getLocalVariant(acd.getElementBearer()),
                        acd.getKey(),
                        acd.getValue()));
            }
            else {
                // Only the two command kinds above can be translated, so anything else ends the
                // build.
                throw new IllegalArgumentException("All supplied commands must be passthrough commands.");
            }
        }
        // The local compound is wrapped like any other command.
        return new PassthroughCompoundCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.compoundCommand(underlyingCommands));
    }
    
    @Override
    public IAcmeGroupTypeCreateCommand groupTypeCreateCommand(IAcmeFamily parent, String name) {
        // Group type creation under the family's local variant.
        return new PassthroughGroupTypeCreateCommand( this, 
                                                         unificationManager, 
                                                         localDataCommandFactory.groupTypeCreateCommand(unificationManager.getLocalVariant(vetFamily(parent)), name));
    }

    @Override
    public IAcmeGroupTypeCreateCommand groupTypeCreateCommand(IAcmeFamilyCreateCommand command, String name) {
        // Group type creation under a family that a pending command will create.
        return new PassthroughGroupTypeCreateCommand( this, 
                                                         unificationManager, 
                                                         localDataCommandFactory.groupTypeCreateCommand(((PassthroughFamilyCreateCommand) command).getUnderlyingCommand(), name));

    }

    @Override
    public IAcmeGroupTypeDeleteCommand groupTypeDeleteCommand(IAcmeGroupType groupType) {
        // The vetted group type is mapped and deleted locally.
        return new PassthroughGroupTypeDeleteCommand( this, 
                unificationManager, 
                localDataCommandFactory.groupTypeDeleteCommand(unificationManager.getLocalVariant(vetGroupType(groupType))));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand groupTypeSuperTypeAddCommand(IAcmeGroupType type, String superTypeName) {
        // The supertype is named, so only the group type is mapped.
        return new PassthroughElementTypeSupertypeCommand( this, 
                                                    unificationManager, 
                                                    localDataCommandFactory.groupTypeSuperTypeAddCommand(unificationManager.getLocalVariant(vetGroupType(type)), superTypeName));
    }

    @Override
    public IAcmeElementTypeSupertypeCommand groupTypeSuperTypeRemoveCommand(IAcmeGroupType type, String superTypeName) {
        // Removal counterpart, with the same mapping.
        return new PassthroughElementTypeSupertypeCommand( this, 
                                                    unificationManager, 
                                                    localDataCommandFactory.groupTypeSuperTypeRemoveCommand(unificationManager.getLocalVariant(vetGroupType(type)), superTypeName));
    }

    @Override
    public IAcmeGroupCreateCommand groupCreateCommand(IAcmeSystem parent, String name, List<String> declTypes, List<String> instTypes) {
        // Group creation under the local variant of an existing system. The type lists pass
        // through as given.
        return new PassthroughGroupCreateCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.groupCreateCommand(unificationManager.getLocalVariant(vetSystem(parent)), name, declTypes, instTypes));
    }

    @Override
    public IAcmeGroupCreateCommand groupCreateCommand(IAcmeSystemCreateCommand parent, String name, List<String> declTypes, List<String> instTypes) {
        // Builds on a pending system create command. The group is placed under the local system
        // that command will make.
        return new PassthroughGroupCreateCommand( this, 
                                                unificationManager, 
                                                localDataCommandFactory.groupCreateCommand(((PassthroughSystemCreateCommand) parent).getUnderlyingCommand(), name, declTypes, instTypes));
    }

    @Override
    public IAcmeGroupDeclaredTypeCommand groupDeclaredTypeAddCommand(IAcmeGroup group, String typeName) {
        // Group type edits share PassthroughGroupTypeCommand and use the group's local variant.
        return new PassthroughGroupTypeCommand( this, 
                unificationManager, 
                localDataCommandFactory.groupDeclaredTypeAddCommand(unificationManager.getLocalVariant(vetGroup(group)), typeName));
    }

    @Override
    public IAcmeGroupDeclaredTypeCommand groupDeclaredTypeRemoveCommand(IAcmeGroup group, String typeName) {
        // Declared-type removal on the group's local variant.
        return new PassthroughGroupTypeCommand( this, 
                unificationManager, 
                localDataCommandFactory.groupDeclaredTypeRemoveCommand(unificationManager.getLocalVariant(vetGroup(group)), typeName));
    }

    @Override
    public IAcmeGroupDeleteCommand groupDeleteCommand(IAcmeGroup group) {
        // A group with no local variant yields a no-op command naming its inherited sources.
        // Otherwise the local group found here is deleted.
        IAcmeGroup localGroup = unificationManager.getLocalVariant(vetGroup(group));
        if(localGroup == null) {
            return new NoOpCommand.GpCmd(this, "This group may not be deleted because it is inherited from the following sources: " + sourcesToString(group.getInheritedSources()));
        }
        return new PassthroughGroupDeleteCommand( this, 
                unificationManager, 
                localDataCommandFactory.groupDeleteCommand(localGroup));    }

    @Override
    public IAcmeGroupInstantiatedTypeCommand groupInstantiatedTypeAddCommand(IAcmeGroup group, String typeName) {
        // Instantiated-type add, using the same wrapper as declared types.
        return new PassthroughGroupTypeCommand( this, 
                unificationManager, 
                localDataCommandFactory.groupInstantiatedTypeAddCommand(unificationManager.getLocalVariant(vetGroup(group)), typeName));
    }

    @Override
    public IAcmeGroupInstantiatedTypeCommand groupInstantiatedTypeRemoveCommand(IAcmeGroup group, String typeName) {
        // Instantiated-type removal, following the same path.
        return new PassthroughGroupTypeCommand( this, 
                unificationManager, 
                localDataCommandFactory.groupInstantiatedTypeRemoveCommand(unificationManager.getLocalVariant(vetGroup(group)), typeName));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, IAcmeElement el) {
        // Membership is recorded on the local group, so the group is made local first. The member
        // element itself is passed to the delegate unmapped.
        ensureLocalElementVariantExists(group);
        return new PassthroughGroupMemberCommand( this,
                unificationManager,
                localDataCommandFactory.memberAddCommand(unificationManager.getLocalVariant(vetGroup(group)), el));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, IAcmeElementCopyCommand el) {
        // The group is made local first. The copy command is handed to the delegate as given,
        // without being unwrapped here.
        ensureLocalElementVariantExists(group);
        return new PassthroughGroupMemberCommand( this, 
                                                  unificationManager, 
                                                  localDataCommandFactory.memberAddCommand(unificationManager.getLocalVariant(vetGroup(group)), el));

    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, String string) {
        // Adds a member by reference string to the local group, which is created first if needed.
        ensureLocalElementVariantExists(group);
        return new PassthroughGroupMemberCommand( this,
                unificationManager,
                localDataCommandFactory.memberAddCommand(unificationManager.getLocalVariant(vetGroup(group)), string));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroupCreateCommand group, IAcmeElementCopyCommand el) {
        // Builds on a pending group create command. The local create command is reached through
        // the passthrough cast.
        return new PassthroughGroupMemberCommand( this, 
                unificationManager, 
                localDataCommandFactory.memberAddCommand(((PassthroughGroupCreateCommand) group).getUnderlyingCommand(), el));
    }

    @Override
    public IAcmeGroupMemberCommand memberAddCommand(IAcmeGroupCreateCommand group, String ref) {
        // Adds a member by reference to a group still being created.
        return new PassthroughGroupMemberCommand( this, 
                unificationManager, 
                localDataCommandFactory.memberAddCommand(((PassthroughGroupCreateCommand) group).getUnderlyingCommand(), ref));
    }

    @Override
    public IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroupCreateCommand group, IAcmeElementCopyCommand el) {
        // Removes a copied member from a group still being created, through its local create
        // command.
        return new PassthroughGroupMemberCommand( this,
                unificationManager,
                localDataCommandFactory.memberRemoveCommand(((PassthroughGroupCreateCommand) group).getUnderlyingCommand(), el));
    }

    @Override
    public IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroup group, IAcmeElement el) {
        // The group is made local first. The member element is passed unmapped to the local
        // removal.
        ensureLocalElementVariantExists(group);
        return new PassthroughGroupMemberCommand( this,
                unificationManager,
                localDataCommandFactory.memberRemoveCommand(unificationManager.getLocalVariant(vetGroup(group)), el));
    }

    @Override
    public IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroup group, String string) {
        // Removes a member by reference string from the local group, which is created first if
        // needed.
        ensureLocalElementVariantExists(group);
        return new PassthroughGroupMemberCommand( this,
                unificationManager,
                localDataCommandFactory.memberRemoveCommand(unificationManager.getLocalVariant(vetGroup(group)), string));

    }

    @Override
    public IAcmeReferenceTargetSetCommand referenceTargetSetCommand(IAcmeReference reference, String qualifiedName) {
        // The vetted reference is mapped for the local command. It is also handed, with the target
        // name, to the wrapper.
        AcmeReference ref = vetReference(reference);
        return new PassthroughReferenceTargetSetCommand( this, 
                unificationManager, 
                localDataCommandFactory.referenceTargetSetCommand(unificationManager.getLocalVariant(ref), qualifiedName), ref, qualifiedName);
    } 
}
