/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeSystemDeleteCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughSystemDeleteCommand extends PassthroughCommand<IAcmeSystem>
        implements IAcmeSystemDeleteCommand {
    public PassthroughSystemDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeSystem> command) {
        super(factory, unificationManager, command);
    }
}
