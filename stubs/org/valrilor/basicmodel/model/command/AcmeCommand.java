/* Stand-in for part of the Acme library (org.valrilor): the commands of the local command factory, one class per command interface */
package org.valrilor.basicmodel.model.command;

import java.util.List;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.element.IAcmeElement;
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
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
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

/**
 * A command of the local command factory: it makes its edit on its first execution and keeps the
 * result, so a command that later commands depend on (a pending creation) runs once.
 */
public abstract class AcmeCommand<T> implements IAcmeCommand<T> {

    /**
     * The edit a command makes.
     */
    public interface Edit<T> {
        T run() throws AcmeException;
    }

    private final IAcmeCommandFactory factory;
    private Edit<T> edit;
    private T result;

    protected AcmeCommand(IAcmeCommandFactory factory, Edit<T> edit) {
        this.factory = factory;
        this.edit = edit;
    }

    @Override
    public T execute() throws AcmeException {
        if (edit != null) {
            result = edit.run();
            edit = null;
        }
        return result;
    }

    @Override
    public IAcmeCommandFactory getCommandFactory() {
        return factory;
    }

    public static final class SystemCreate extends AcmeCommand<IAcmeSystem> implements IAcmeSystemCreateCommand {
        public SystemCreate(IAcmeCommandFactory factory, Edit<IAcmeSystem> edit) {
            super(factory, edit);
        }
    }

    public static final class SystemDelete extends AcmeCommand<IAcmeSystem> implements IAcmeSystemDeleteCommand {
        public SystemDelete(IAcmeCommandFactory factory, Edit<IAcmeSystem> edit) {
            super(factory, edit);
        }
    }

    public static final class ComponentCreate extends AcmeCommand<IAcmeComponent> implements IAcmeComponentCreateCommand {
        public ComponentCreate(IAcmeCommandFactory factory, Edit<IAcmeComponent> edit) {
            super(factory, edit);
        }
    }

    public static final class ComponentDelete extends AcmeCommand<IAcmeComponent> implements IAcmeComponentDeleteCommand {
        public ComponentDelete(IAcmeCommandFactory factory, Edit<IAcmeComponent> edit) {
            super(factory, edit);
        }
    }

    public static final class ConnectorCreate extends AcmeCommand<IAcmeConnector> implements IAcmeConnectorCreateCommand {
        public ConnectorCreate(IAcmeCommandFactory factory, Edit<IAcmeConnector> edit) {
            super(factory, edit);
        }
    }

    public static final class ConnectorDelete extends AcmeCommand<IAcmeConnector> implements IAcmeConnectorDeleteCommand {
        public ConnectorDelete(IAcmeCommandFactory factory, Edit<IAcmeConnector> edit) {
            super(factory, edit);
        }
    }

    public static final class PortCreate extends AcmeCommand<IAcmePort> implements IAcmePortCreateCommand {
        public PortCreate(IAcmeCommandFactory factory, Edit<IAcmePort> edit) {
            super(factory, edit);
        }
    }

    public static final class PortDelete extends AcmeCommand<IAcmePort> implements IAcmePortDeleteCommand {
        public PortDelete(IAcmeCommandFactory factory, Edit<IAcmePort> edit) {
            super(factory, edit);
        }
    }

    public static final class RoleCreate extends AcmeCommand<IAcmeRole> implements IAcmeRoleCreateCommand {
        public RoleCreate(IAcmeCommandFactory factory, Edit<IAcmeRole> edit) {
            super(factory, edit);
        }
    }

    public static final class RoleDelete extends AcmeCommand<IAcmeRole> implements IAcmeRoleDeleteCommand {
        public RoleDelete(IAcmeCommandFactory factory, Edit<IAcmeRole> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupCreate extends AcmeCommand<IAcmeGroup> implements IAcmeGroupCreateCommand {
        public GroupCreate(IAcmeCommandFactory factory, Edit<IAcmeGroup> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupDelete extends AcmeCommand<IAcmeGroup> implements IAcmeGroupDeleteCommand {
        public GroupDelete(IAcmeCommandFactory factory, Edit<IAcmeGroup> edit) {
            super(factory, edit);
        }
    }

    public static final class ComponentDeclaredType extends AcmeCommand<IAcmeComponent> implements IAcmeComponentDeclaredTypeCommand {
        public ComponentDeclaredType(IAcmeCommandFactory factory, Edit<IAcmeComponent> edit) {
            super(factory, edit);
        }
    }

    public static final class ComponentInstantiatedType extends AcmeCommand<IAcmeComponent> implements IAcmeComponentInstantiatedTypeCommand {
        public ComponentInstantiatedType(IAcmeCommandFactory factory, Edit<IAcmeComponent> edit) {
            super(factory, edit);
        }
    }

    public static final class ConnectorDeclaredType extends AcmeCommand<IAcmeConnector> implements IAcmeConnectorDeclaredTypeCommand {
        public ConnectorDeclaredType(IAcmeCommandFactory factory, Edit<IAcmeConnector> edit) {
            super(factory, edit);
        }
    }

    public static final class ConnectorInstantiatedType extends AcmeCommand<IAcmeConnector> implements IAcmeConnectorInstantiatedTypeCommand {
        public ConnectorInstantiatedType(IAcmeCommandFactory factory, Edit<IAcmeConnector> edit) {
            super(factory, edit);
        }
    }

    public static final class PortDeclaredType extends AcmeCommand<IAcmePort> implements IAcmePortDeclaredTypeCommand {
        public PortDeclaredType(IAcmeCommandFactory factory, Edit<IAcmePort> edit) {
            super(factory, edit);
        }
    }

    public static final class PortInstantiatedType extends AcmeCommand<IAcmePort> implements IAcmePortInstantiatedTypeCommand {
        public PortInstantiatedType(IAcmeCommandFactory factory, Edit<IAcmePort> edit) {
            super(factory, edit);
        }
    }

    public static final class RoleDeclaredType extends AcmeCommand<IAcmeRole> implements IAcmeRoleDeclaredTypeCommand {
        public RoleDeclaredType(IAcmeCommandFactory factory, Edit<IAcmeRole> edit) {
            super(factory, edit);
        }
    }

    public static final class RoleInstantiatedType extends AcmeCommand<IAcmeRole> implements IAcmeRoleInstantiatedTypeCommand {
        public RoleInstantiatedType(IAcmeCommandFactory factory, Edit<IAcmeRole> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupDeclaredType extends AcmeCommand<IAcmeGroup> implements IAcmeGroupDeclaredTypeCommand {
        public GroupDeclaredType(IAcmeCommandFactory factory, Edit<IAcmeGroup> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupInstantiatedType extends AcmeCommand<IAcmeGroup> implements IAcmeGroupInstantiatedTypeCommand {
        public GroupInstantiatedType(IAcmeCommandFactory factory, Edit<IAcmeGroup> edit) {
            super(factory, edit);
        }
    }

    public static final class ComponentTypeCreate extends AcmeCommand<IAcmeComponentType> implements IAcmeComponentTypeCreateCommand {
        public ComponentTypeCreate(IAcmeCommandFactory factory, Edit<IAcmeComponentType> edit) {
            super(factory, edit);
        }
    }

    public static final class ComponentTypeDelete extends AcmeCommand<IAcmeComponentType> implements IAcmeComponentTypeDeleteCommand {
        public ComponentTypeDelete(IAcmeCommandFactory factory, Edit<IAcmeComponentType> edit) {
            super(factory, edit);
        }
    }

    public static final class ConnectorTypeCreate extends AcmeCommand<IAcmeConnectorType> implements IAcmeConnectorTypeCreateCommand {
        public ConnectorTypeCreate(IAcmeCommandFactory factory, Edit<IAcmeConnectorType> edit) {
            super(factory, edit);
        }
    }

    public static final class ConnectorTypeDelete extends AcmeCommand<IAcmeConnectorType> implements IAcmeConnectorTypeDeleteCommand {
        public ConnectorTypeDelete(IAcmeCommandFactory factory, Edit<IAcmeConnectorType> edit) {
            super(factory, edit);
        }
    }

    public static final class PortTypeCreate extends AcmeCommand<IAcmePortType> implements IAcmePortTypeCreateCommand {
        public PortTypeCreate(IAcmeCommandFactory factory, Edit<IAcmePortType> edit) {
            super(factory, edit);
        }
    }

    public static final class PortTypeDelete extends AcmeCommand<IAcmePortType> implements IAcmePortTypeDeleteCommand {
        public PortTypeDelete(IAcmeCommandFactory factory, Edit<IAcmePortType> edit) {
            super(factory, edit);
        }
    }

    public static final class RoleTypeCreate extends AcmeCommand<IAcmeRoleType> implements IAcmeRoleTypeCreateCommand {
        public RoleTypeCreate(IAcmeCommandFactory factory, Edit<IAcmeRoleType> edit) {
            super(factory, edit);
        }
    }

    public static final class RoleTypeDelete extends AcmeCommand<IAcmeRoleType> implements IAcmeRoleTypeDeleteCommand {
        public RoleTypeDelete(IAcmeCommandFactory factory, Edit<IAcmeRoleType> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupTypeCreate extends AcmeCommand<IAcmeGroupType> implements IAcmeGroupTypeCreateCommand {
        public GroupTypeCreate(IAcmeCommandFactory factory, Edit<IAcmeGroupType> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupTypeDelete extends AcmeCommand<IAcmeGroupType> implements IAcmeGroupTypeDeleteCommand {
        public GroupTypeDelete(IAcmeCommandFactory factory, Edit<IAcmeGroupType> edit) {
            super(factory, edit);
        }
    }

    public static final class GenericElementTypeCreate extends AcmeCommand<IAcmeGenericElementType> implements IAcmeGenericElementTypeCreateCommand {
        public GenericElementTypeCreate(IAcmeCommandFactory factory, Edit<IAcmeGenericElementType> edit) {
            super(factory, edit);
        }
    }

    public static final class GenericElementTypeDelete extends AcmeCommand<IAcmeGenericElementType> implements IAcmeGenericElementTypeDeleteCommand {
        public GenericElementTypeDelete(IAcmeCommandFactory factory, Edit<IAcmeGenericElementType> edit) {
            super(factory, edit);
        }
    }

    public static final class FamilyCreate extends AcmeCommand<IAcmeFamily> implements IAcmeFamilyCreateCommand {
        public FamilyCreate(IAcmeCommandFactory factory, Edit<IAcmeFamily> edit) {
            super(factory, edit);
        }
    }

    public static final class FamilyDelete extends AcmeCommand<IAcmeFamily> implements IAcmeFamilyDeleteCommand {
        public FamilyDelete(IAcmeCommandFactory factory, Edit<IAcmeFamily> edit) {
            super(factory, edit);
        }
    }

    public static final class FamilySuperFamily extends AcmeCommand<IAcmeFamily> implements IAcmeFamilySuperFamilyCommand {
        public FamilySuperFamily(IAcmeCommandFactory factory, Edit<IAcmeFamily> edit) {
            super(factory, edit);
        }
    }

    public static final class SystemSuperFamily extends AcmeCommand<IAcmeSystem> implements IAcmeSystemSuperFamilyCommand {
        public SystemSuperFamily(IAcmeCommandFactory factory, Edit<IAcmeSystem> edit) {
            super(factory, edit);
        }
    }

    public static final class ElementTypeSupertype extends AcmeCommand<IAcmeElementType<?, ?>> implements IAcmeElementTypeSupertypeCommand {
        public ElementTypeSupertype(IAcmeCommandFactory factory, Edit<IAcmeElementType<?, ?>> edit) {
            super(factory, edit);
        }
    }

    public static final class TypeVisibility extends AcmeCommand<IAcmeType> implements IAcmeTypeVisibilityCommand {
        public TypeVisibility(IAcmeCommandFactory factory, Edit<IAcmeType> edit) {
            super(factory, edit);
        }
    }

    public static final class Attachment extends AcmeCommand<IAcmeAttachment> implements IAcmeAttachmentCommand {
        public Attachment(IAcmeCommandFactory factory, Edit<IAcmeAttachment> edit) {
            super(factory, edit);
        }
    }

    public static final class ModelRef extends AcmeCommand<String> implements IAcmeModelRefCommand {
        public ModelRef(IAcmeCommandFactory factory, Edit<String> edit) {
            super(factory, edit);
        }
    }

    public static final class ElementRename extends AcmeCommand<IAcmeElement> implements IAcmeElementRenameCommand {
        public ElementRename(IAcmeCommandFactory factory, Edit<IAcmeElement> edit) {
            super(factory, edit);
        }
    }

    public static final class ElementCopy extends AcmeCommand<IAcmeElement> implements IAcmeElementCopyCommand {
        public ElementCopy(IAcmeCommandFactory factory, Edit<IAcmeElement> edit) {
            super(factory, edit);
        }
    }

    public static final class UserData extends AcmeCommand<IAcmeElementExtension> implements IAcmeUserDataCommand {
        public UserData(IAcmeCommandFactory factory, Edit<IAcmeElementExtension> edit) {
            super(factory, edit);
        }
    }

    public static final class View extends AcmeCommand<Object> implements IAcmeViewCommand {
        public View(IAcmeCommandFactory factory, Edit<Object> edit) {
            super(factory, edit);
        }
    }

    public static final class PropertyCreate extends AcmeCommand<IAcmeProperty> implements IAcmePropertyCreateCommand {
        public PropertyCreate(IAcmeCommandFactory factory, Edit<IAcmeProperty> edit) {
            super(factory, edit);
        }
    }

    public static final class Property extends AcmeCommand<IAcmeProperty> implements IAcmePropertyCommand {
        public Property(IAcmeCommandFactory factory, Edit<IAcmeProperty> edit) {
            super(factory, edit);
        }
    }

    public static final class PropertyType extends AcmeCommand<IAcmePropertyType> implements IAcmePropertyTypeCommand {
        public PropertyType(IAcmeCommandFactory factory, Edit<IAcmePropertyType> edit) {
            super(factory, edit);
        }
    }

    public static final class DesignRule extends AcmeCommand<IAcmeDesignRule> implements IAcmeDesignRuleCommand {
        public DesignRule(IAcmeCommandFactory factory, Edit<IAcmeDesignRule> edit) {
            super(factory, edit);
        }
    }

    public static final class DesignAnalysis extends AcmeCommand<IAcmeDesignAnalysisDeclaration> implements IAcmeDesignAnalysisCommand {
        public DesignAnalysis(IAcmeCommandFactory factory, Edit<IAcmeDesignAnalysisDeclaration> edit) {
            super(factory, edit);
        }
    }

    public static final class RepresentationCreate extends AcmeCommand<IAcmeRepresentation> implements IAcmeRepresentationCreateCommand {
        public RepresentationCreate(IAcmeCommandFactory factory, Edit<IAcmeRepresentation> edit) {
            super(factory, edit);
        }
    }

    public static final class Representation extends AcmeCommand<IAcmeRepresentation> implements IAcmeRepresentationCommand {
        public Representation(IAcmeCommandFactory factory, Edit<IAcmeRepresentation> edit) {
            super(factory, edit);
        }
    }

    public static final class RepresentationBinding extends AcmeCommand<IAcmeRepresentationBinding> implements IAcmeRepresentationBindingCommand {
        public RepresentationBinding(IAcmeCommandFactory factory, Edit<IAcmeRepresentationBinding> edit) {
            super(factory, edit);
        }
    }

    public static final class Compound extends AcmeCommand<List<Object>> implements IAcmeCompoundCommand {
        public Compound(IAcmeCommandFactory factory, Edit<List<Object>> edit) {
            super(factory, edit);
        }
    }

    public static final class GroupMember extends AcmeCommand<IAcmeReference> implements IAcmeGroupMemberCommand {
        public GroupMember(IAcmeCommandFactory factory, Edit<IAcmeReference> edit) {
            super(factory, edit);
        }
    }

    public static final class ReferenceTargetSet extends AcmeCommand<IAcmeReference> implements IAcmeReferenceTargetSetCommand {
        public ReferenceTargetSet(IAcmeCommandFactory factory, Edit<IAcmeReference> edit) {
            super(factory, edit);
        }
    }

    public static final class UnifiableElementExtension extends AcmeCommand<IAcmeElementExtension> implements IAcmeUnifiableElementExtensionCommand {
        public UnifiableElementExtension(IAcmeCommandFactory factory, Edit<IAcmeElementExtension> edit) {
            super(factory, edit);
        }
    }
}
