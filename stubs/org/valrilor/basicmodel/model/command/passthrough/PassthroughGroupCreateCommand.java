/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeGroupCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughGroupCreateCommand extends PassthroughCommand<IAcmeGroup>
        implements IAcmeGroupCreateCommand {
    public PassthroughGroupCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeGroup> command) {
        super(factory, unificationManager, command);
    }

    @Override
    public IAcmeGroupCreateCommand getUnderlyingCommand() {
        return (IAcmeGroupCreateCommand) super.getUnderlyingCommand();
    }
}
