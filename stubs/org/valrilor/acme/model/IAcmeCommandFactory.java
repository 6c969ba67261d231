/* Stand-in for part of the Acme library (org.valrilor): makes the commands that edit a model */
package org.valrilor.acme.model;

import java.util.List;
import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.model.command.IAcmeFamilyCreateCommand;
import org.valrilor.acme.model.command.IAcmeFamilySuperFamilyCommand;
import org.valrilor.acme.model.command.IAcmeSystemCreateCommand;
import org.valrilor.acme.model.command.IAcmeComponentTypeCreateCommand;
import org.valrilor.acme.model.command.IAcmeElementTypeSupertypeCommand;
import org.valrilor.acme.model.command.IAcmePropertyCreateCommand;
import org.valrilor.acme.model.command.IAcmePropertyCommand;
import org.valrilor.acme.model.command.IAcmePortCreateCommand;
import org.valrilor.acme.model.command.IAcmeComponentCreateCommand;
import org.valrilor.acme.model.command.IAcmeConnectorCreateCommand;
import org.valrilor.acme.model.command.IAcmeRoleCreateCommand;
import org.valrilor.acme.model.command.IAcmeAttachmentCommand;

public interface IAcmeCommandFactory {
    IAcmeFamilyCreateCommand familyCreateCommand(String name);

    IAcmeFamilySuperFamilyCommand familyAddSuperFamilyCommand(IAcmeFamily family, String superFamily);

    IAcmeSystemCreateCommand systemCreateCommand(String name, List<String> declaredTypes, List<String> instantiatedTypes);

    IAcmeComponentTypeCreateCommand componentTypeCreateCommand(IAcmeFamily family, String name);

    IAcmeElementTypeSupertypeCommand componentTypeSuperTypeAddCommand(IAcmeComponentType type, String superType);

    IAcmePropertyCreateCommand propertyCreateCommand(IAcmePropertyBearer bearer, String name, IAcmeType type,
            IAcmePropertyValue value);

    IAcmePropertyCommand propertyValueSetCommand(IAcmeProperty property, IAcmePropertyValue value);

    IAcmePortCreateCommand portCreateCommand(IAcmeComponent component, String name, List<String> declaredTypes,
            List<String> instantiatedTypes);

    IAcmeComponentCreateCommand componentCreateCommand(IAcmeSystem system, String name, List<String> declaredTypes,
            List<String> instantiatedTypes);

    IAcmeConnectorCreateCommand connectorCreateCommand(IAcmeSystem system, String name, List<String> declaredTypes,
            List<String> instantiatedTypes);

    IAcmeRoleCreateCommand roleCreateCommand(IAcmeConnector connector, String name, List<String> declaredTypes,
            List<String> instantiatedTypes);

    IAcmeAttachmentCommand attachmentCreateCommand(IAcmePort port, IAcmeRole role);
}
