/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeConnectorTypeDeleteCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughConnectorTypeDeleteCommand extends PassthroughCommand<IAcmeConnectorType>
        implements IAcmeConnectorTypeDeleteCommand {
    public PassthroughConnectorTypeDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeConnectorType> command) {
        super(factory, unificationManager, command);
    }
}
