/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeRoleDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmeRoleInstantiatedTypeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughRoleTypeCommand extends PassthroughCommand<IAcmeRole>
        implements IAcmeRoleDeclaredTypeCommand, IAcmeRoleInstantiatedTypeCommand {
    public PassthroughRoleTypeCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeRole> command) {
        super(factory, unificationManager, command);
    }
}
