/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeFamilyCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughFamilyCreateCommand extends PassthroughCommand<IAcmeFamily>
        implements IAcmeFamilyCreateCommand {
    public PassthroughFamilyCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeFamily> command) {
        super(factory, unificationManager, command);
    }

    @Override
    public IAcmeFamilyCreateCommand getUnderlyingCommand() {
        return (IAcmeFamilyCreateCommand) super.getUnderlyingCommand();
    }
}
