/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeSystemCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughSystemCreateCommand extends PassthroughCommand<IAcmeSystem>
        implements IAcmeSystemCreateCommand {
    public PassthroughSystemCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeSystem> command) {
        super(factory, unificationManager, command);
    }

    @Override
    public IAcmeSystemCreateCommand getUnderlyingCommand() {
        return (IAcmeSystemCreateCommand) super.getUnderlyingCommand();
    }
}
