/* Stand-in for part of the Acme library (org.valrilor): makes the commands that edit a model */
package org.valrilor.acme.model;

import java.util.EnumSet;
import java.util.List;

import org.valrilor.acme.core.IAcmeObject;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.core.extension.IAcmeUnifiableElementExtension;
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
import org.valrilor.acme.rule.IAcmeDesignAnalysis;
import org.valrilor.acme.rule.node.IExpressionNode;

public interface IAcmeCommandFactory {
    IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, String portQualifiedName,
            String roleQualifiedName);

    IAcmeAttachmentCommand attachmentCreateCommand(IAcmePort port, IAcmeRole role);

    IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePortCreateCommand port,
            IAcmeRoleCreateCommand role);

    IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePort port,
            IAcmeRoleCreateCommand role);

    IAcmeAttachmentCommand attachmentCreateCommand(IAcmeSystem system, IAcmePortCreateCommand port,
            IAcmeRole role);

    IAcmeAttachmentCommand attachmentDeleteCommand(IAcmeAttachment attachment);

    IAcmeSystemCreateCommand systemCreateCommand(String name, List<String> declaredTypes,
            List<String> instantiatedTypes);

    IAcmeSystemCreateCommand systemCreateCommand(String name);

    IAcmeSystemDeleteCommand systemDeleteCommand(IAcmeSystem system);

    IAcmeSystemSuperFamilyCommand systemDeclaredTypeAddCommand(IAcmeSystem system, String typeName);

    IAcmeSystemSuperFamilyCommand systemDeclaredTypeRemoveCommand(IAcmeSystem system, String typeName);

    IAcmeSystemSuperFamilyCommand systemInstantiatedTypeAddCommand(IAcmeSystem system, String typeName);

    IAcmeSystemSuperFamilyCommand systemInstantiatedTypeRemoveCommand(IAcmeSystem system, String typeName);

    IAcmeFamilyCreateCommand familyCreateCommand(String name);

    IAcmeFamilySuperFamilyCommand familyAddSuperFamilyCommand(IAcmeFamily family, String superFamily);

    IAcmeFamilySuperFamilyCommand familyRemoveSuperFamilyCommand(IAcmeFamily family, String superFamily);

    IAcmeFamilyDeleteCommand familyDeleteCommand(IAcmeFamily family);

    IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystem parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystemCreateCommand parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeComponentDeclaredTypeCommand componentDeclaredTypeAddCommand(IAcmeComponent component,
            String typeName);

    IAcmeComponentDeclaredTypeCommand componentDeclaredTypeRemoveCommand(IAcmeComponent component,
            String typeName);

    IAcmeComponentInstantiatedTypeCommand componentInstantiatedTypeAddCommand(IAcmeComponent component,
            String typeName);

    IAcmeComponentInstantiatedTypeCommand componentInstantiatedTypeRemoveCommand(IAcmeComponent component,
            String typeName);

    IAcmeComponentDeleteCommand componentDeleteCommand(IAcmeComponent component);

    IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamily parent, String name);

    IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamilyCreateCommand command, String name);

    IAcmeComponentTypeDeleteCommand componentTypeDeleteCommand(IAcmeComponentType componentType);

    IAcmeTypeVisibilityCommand setTypeVisibilityCommand(IAcmeElementType type,
            EnumSet<TypeVisibilityAttributes> attributes);

    IAcmeTypeVisibilityCommand setTypeVisibilityCommand(IAcmePropertyType type,
            EnumSet<TypeVisibilityAttributes> attributes);

    IAcmeElementTypeSupertypeCommand componentTypeSuperTypeAddCommand(IAcmeComponentType type,
            String superTypeName);

    IAcmeElementTypeSupertypeCommand componentTypeSuperTypeRemoveCommand(IAcmeComponentType type,
            String superTypeName);

    IAcmeModelRefCommand modelReferenceCreateCommand(String reference);

    IAcmeModelRefCommand modelReferenceDeleteCommand(String reference);

    IAcmePortCreateCommand portCreateCommand(IAcmeComponent component, String portName,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmePortCreateCommand portCreateCommand(IAcmeComponentCreateCommand command, String portName,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmePortDeclaredTypeCommand portDeclaredTypeAddCommand(IAcmePort port, String typeName);

    IAcmePortDeclaredTypeCommand portDeclaredTypeRemoveCommand(IAcmePort port, String typeName);

    IAcmePortInstantiatedTypeCommand portInstantiatedTypeAddCommand(IAcmePort port, String typeName);

    IAcmePortInstantiatedTypeCommand portInstantiatedTypeRemoveCommand(IAcmePort port, String typeName);

    IAcmePortDeleteCommand portDeleteCommand(IAcmePort port);

    IAcmePortTypeCreateCommand portTypeCreateCommand(IAcmeFamily parent, String name);

    IAcmePortTypeCreateCommand portTypeCreateCommand(IAcmeFamilyCreateCommand command, String name);

    IAcmePortTypeDeleteCommand portTypeDeleteCommand(IAcmePortType portType);

    IAcmeElementTypeSupertypeCommand portTypeSuperTypeAddCommand(IAcmePortType type, String superTypeName);

    IAcmeElementTypeSupertypeCommand portTypeSuperTypeRemoveCommand(IAcmePortType type, String superTypeName);

    IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnector connector, String roleName,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnectorCreateCommand command, String roleName,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeRoleDeclaredTypeCommand roleDeclaredTypeAddCommand(IAcmeRole role, String typeName);

    IAcmeRoleDeclaredTypeCommand roleDeclaredTypeRemoveCommand(IAcmeRole role, String typeName);

    IAcmeRoleInstantiatedTypeCommand roleInstantiatedTypeAddCommand(IAcmeRole role, String typeName);

    IAcmeRoleInstantiatedTypeCommand roleInstantiatedTypeRemoveCommand(IAcmeRole role, String typeName);

    IAcmeRoleDeleteCommand roleDeleteCommand(IAcmeRole role);

    IAcmeRoleTypeCreateCommand roleTypeCreateCommand(IAcmeFamily parent, String name);

    IAcmeRoleTypeCreateCommand roleTypeCreateCommand(IAcmeFamilyCreateCommand command, String name);

    IAcmeRoleTypeDeleteCommand roleTypeDeleteCommand(IAcmeRoleType roleType);

    IAcmeElementTypeSupertypeCommand roleTypeSuperTypeAddCommand(IAcmeRoleType type, String superTypeName);

    IAcmeElementTypeSupertypeCommand roleTypeSuperTypeRemoveCommand(IAcmeRoleType type, String superTypeName);

    IAcmeElementRenameCommand elementRenameCommand(IAcmeElement element, String newName);

    IAcmeElementRenameCommand elementRenameCommand(IAcmeElementCopyCommand cmd, String newName);

    IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystemCreateCommand command, String name,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystem parent, String name,
            List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeConnectorDeclaredTypeCommand connectorDeclaredTypeAddCommand(IAcmeConnector connector,
            String typeName);

    IAcmeConnectorDeclaredTypeCommand connectorDeclaredTypeRemoveCommand(IAcmeConnector connector,
            String typeName);

    IAcmeConnectorInstantiatedTypeCommand connectorInstantiatedTypeAddCommand(IAcmeConnector connector,
            String typeName);

    IAcmeConnectorInstantiatedTypeCommand connectorInstantiatedTypeRemoveCommand(IAcmeConnector connector,
            String typeName);

    IAcmeConnectorDeleteCommand connectorDeleteCommand(IAcmeConnector connector);

    IAcmeConnectorTypeCreateCommand connectorTypeCreateCommand(IAcmeFamily parent, String name);

    IAcmeConnectorTypeCreateCommand connectorTypeCreateCommand(IAcmeFamilyCreateCommand command, String name);

    IAcmeConnectorTypeDeleteCommand connectorTypeDeleteCommand(IAcmeConnectorType connectorType);

    IAcmeElementTypeSupertypeCommand connectorTypeSuperTypeAddCommand(IAcmeConnectorType type,
            String superTypeName);

    IAcmeElementTypeSupertypeCommand connectorTypeSuperTypeRemoveCommand(IAcmeConnectorType type,
            String superTypeName);

    IAcmeUserDataCommand setElementUserData(IAcmeElement element, String key, IAcmeElementExtension userData);

    IAcmeUnifiableElementExtensionCommand elementExtensionSetDataCommand(
            IAcmeUnifiableElementExtension element, Object memento);

    IAcmeUnifiableElementExtensionCommand setUnifiableElementExtension(String parentQualifiedName,
            String key, IAcmeUnifiableElementExtension userData);

    IAcmeUnifiableElementExtensionCommand setUnifiableElementExtension(IAcmeElement element, String key,
            IAcmeUnifiableElementExtension userData);

    IAcmeViewCommand viewCreateCommand(IAcmeSystem system, String name, String viewType);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName,
            IAcmeType type, IAcmePropertyValue value);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String propertyName,
            String type, IAcmePropertyValue value);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName,
            String type, IAcmePropertyValue value);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmeElementCreateCommand bearer, String propertyName,
            IAcmePropertyType type, IAcmePropertyValue value);

    IAcmePropertyCommand propertyDeleteCommand(IAcmeProperty property);

    IAcmePropertyTypeCommand propertyTypeCreateCommand(IAcmeFamily family, String propertyTypeName,
            IAcmeType type);

    IAcmePropertyTypeCommand propertyTypeDeleteCommand(IAcmePropertyType type);

    IAcmePropertyTypeCommand propertyTypeDataTypeCommand(IAcmePropertyType type, IAcmeType newType);

    IAcmePropertyCommand propertyTypeSetCommand(IAcmeProperty property, IAcmeType type);

    IAcmePropertyCommand propertyValueSetCommand(IAcmeProperty property, IAcmePropertyValue value);

    IAcmePropertyCommand propertyValueSetCommand(
            IAcmeElementCreateCommand<? extends IAcmePropertyBearer> command, String propName,
            IAcmePropertyValue value);

    IAcmeDesignRuleCommand designRuleCreateCommand(IAcmeElementInstance<?,?> instance, String designRuleName,
            IAcmeDesignRule.DesignRuleType type, IExpressionNode expression);

    IAcmeDesignRuleCommand designRuleExpressionSetCommand(IAcmeDesignRule designRule,
            IAcmeDesignRule.DesignRuleType type, IExpressionNode expression);

    IAcmeDesignRuleCommand designRuleDeleteCommand(IAcmeElementInstance<?,?> instance, IAcmeDesignRule rule);

    IAcmeGenericElementTypeCreateCommand genericElementTypeCreateCommand(IAcmeFamily parent, String name);

    IAcmeGenericElementTypeDeleteCommand genericElementTypeDeleteCommand(
            IAcmeGenericElementType genericElementType);

    IAcmeElementTypeSupertypeCommand genericElementTypeSuperTypeAddCommand(IAcmeGenericElementType type,
            String superTypeName);

    IAcmeElementTypeSupertypeCommand genericElementTypeSuperTypeRemoveCommand(IAcmeGenericElementType type,
            String superTypeName);

    IAcmeElementCopyCommand copyElementCommand(IAcmeObject newParentTarget, IAcmeElement sourceElementToCopy);

    IAcmeElementCopyCommand copyElementCommand(IAcmeObject newParentTarget, IAcmeElement sourceElementToCopy,
            String newName);

    IAcmeRepresentationCreateCommand representationCreateCommand(IAcmeElementInstance<?,?> parent,
            String name);

    IAcmeRepresentationCreateCommand representationCreateCommand(IAcmeElementInstance<?,?> parent,
            String name, List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeRepresentationCommand representationDeleteCommand(IAcmeRepresentation representation);

    IAcmeRepresentationBindingCommand representationBindingCreateCommand(IAcmeRepresentation representation,
            String outerReference, String innerReference);

    IAcmeRepresentationBindingCommand representationBindingDeleteCommand(IAcmeRepresentation representation,
            IAcmeRepresentationBinding binding);

    IAcmeDesignAnalysisCommand designAnalysisCreateCommand(IAcmeFamily family, String designAnalysisName,
            IAcmeDesignAnalysis designAnalysis);

    IAcmeDesignAnalysisCommand designAnalysisDeleteCommand(IAcmeDesignAnalysisDeclaration analysis);

    IAcmeDesignAnalysisCommand designAnalysisExpressionSetCommand(
            IAcmeDesignAnalysisDeclaration designAnalysisDeclaration, IAcmeDesignAnalysis designAnalysis);

    IAcmeCompoundCommand compoundCommand(List<IAcmeCommand<?>> commands);

    IAcmeGroupTypeCreateCommand groupTypeCreateCommand(IAcmeFamily parent, String name);

    IAcmeGroupTypeCreateCommand groupTypeCreateCommand(IAcmeFamilyCreateCommand command, String name);

    IAcmeGroupTypeDeleteCommand groupTypeDeleteCommand(IAcmeGroupType groupType);

    IAcmeElementTypeSupertypeCommand groupTypeSuperTypeAddCommand(IAcmeGroupType type, String superTypeName);

    IAcmeElementTypeSupertypeCommand groupTypeSuperTypeRemoveCommand(IAcmeGroupType type,
            String superTypeName);

    IAcmeGroupCreateCommand groupCreateCommand(IAcmeSystem parent, String name, List<String> declTypes,
            List<String> instTypes);

    IAcmeGroupCreateCommand groupCreateCommand(IAcmeSystemCreateCommand parent, String name,
            List<String> declTypes, List<String> instTypes);

    IAcmeGroupDeclaredTypeCommand groupDeclaredTypeAddCommand(IAcmeGroup group, String typeName);

    IAcmeGroupDeclaredTypeCommand groupDeclaredTypeRemoveCommand(IAcmeGroup group, String typeName);

    IAcmeGroupDeleteCommand groupDeleteCommand(IAcmeGroup group);

    IAcmeGroupInstantiatedTypeCommand groupInstantiatedTypeAddCommand(IAcmeGroup group, String typeName);

    IAcmeGroupInstantiatedTypeCommand groupInstantiatedTypeRemoveCommand(IAcmeGroup group, String typeName);

    IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, IAcmeElement el);

    IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, IAcmeElementCopyCommand el);

    IAcmeGroupMemberCommand memberAddCommand(IAcmeGroup group, String string);

    IAcmeGroupMemberCommand memberAddCommand(IAcmeGroupCreateCommand group, IAcmeElementCopyCommand el);

    IAcmeGroupMemberCommand memberAddCommand(IAcmeGroupCreateCommand group, String ref);

    IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroupCreateCommand group, IAcmeElementCopyCommand el);

    IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroup group, IAcmeElement el);

    IAcmeGroupMemberCommand memberRemoveCommand(IAcmeGroup group, String string);

    IAcmeReferenceTargetSetCommand referenceTargetSetCommand(IAcmeReference reference, String qualifiedName);
}
