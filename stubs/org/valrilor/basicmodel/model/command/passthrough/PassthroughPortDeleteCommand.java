/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmePortDeleteCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughPortDeleteCommand extends PassthroughCommand<IAcmePort>
        implements IAcmePortDeleteCommand {
    public PassthroughPortDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmePort> command) {
        super(factory, unificationManager, command);
    }
}
