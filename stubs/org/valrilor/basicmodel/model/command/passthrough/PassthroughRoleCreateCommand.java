/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeRoleCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughRoleCreateCommand extends PassthroughCommand<IAcmeRole>
        implements IAcmeRoleCreateCommand {
    public PassthroughRoleCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeRole> command) {
        super(factory, unificationManager, command);
    }

    @Override
    public IAcmeRoleCreateCommand getUnderlyingCommand() {
        return (IAcmeRoleCreateCommand) super.getUnderlyingCommand();
    }
}
