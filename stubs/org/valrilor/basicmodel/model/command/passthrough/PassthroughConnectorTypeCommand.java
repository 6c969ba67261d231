/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeConnectorDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmeConnectorInstantiatedTypeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughConnectorTypeCommand extends PassthroughCommand<IAcmeConnector>
        implements IAcmeConnectorDeclaredTypeCommand, IAcmeConnectorInstantiatedTypeCommand {
    public PassthroughConnectorTypeCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeConnector> command) {
        super(factory, unificationManager, command);
    }
}
