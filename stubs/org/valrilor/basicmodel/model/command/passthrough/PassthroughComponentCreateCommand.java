/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeComponentCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughComponentCreateCommand extends PassthroughCommand<IAcmeComponent>
        implements IAcmeComponentCreateCommand {
    public PassthroughComponentCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeComponent> command) {
        super(factory, unificationManager, command);
    }

    @Override
    public IAcmeComponentCreateCommand getUnderlyingCommand() {
        return (IAcmeComponentCreateCommand) super.getUnderlyingCommand();
    }
}
