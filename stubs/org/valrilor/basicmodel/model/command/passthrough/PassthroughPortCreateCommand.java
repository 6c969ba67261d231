/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmePortCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughPortCreateCommand extends PassthroughCommand<IAcmePort>
        implements IAcmePortCreateCommand {
    public PassthroughPortCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmePort> command) {
        super(factory, unificationManager, command);
    }

    @Override
    public IAcmePortCreateCommand getUnderlyingCommand() {
        return (IAcmePortCreateCommand) super.getUnderlyingCommand();
    }
}
