/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeConnectorTypeCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughConnectorTypeCreateCommand extends PassthroughCommand<IAcmeConnectorType>
        implements IAcmeConnectorTypeCreateCommand {
    public PassthroughConnectorTypeCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeConnectorType> command) {
        super(factory, unificationManager, command);
    }
}
