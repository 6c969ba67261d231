/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmePortTypeCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughPortTypeCreateCommand extends PassthroughCommand<IAcmePortType>
        implements IAcmePortTypeCreateCommand {
    public PassthroughPortTypeCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmePortType> command) {
        super(factory, unificationManager, command);
    }
}
