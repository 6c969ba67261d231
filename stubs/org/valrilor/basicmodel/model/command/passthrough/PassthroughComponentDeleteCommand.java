/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeComponentDeleteCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughComponentDeleteCommand extends PassthroughCommand<IAcmeComponent>
        implements IAcmeComponentDeleteCommand {
    public PassthroughComponentDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeComponent> command) {
        super(factory, unificationManager, command);
    }
}
