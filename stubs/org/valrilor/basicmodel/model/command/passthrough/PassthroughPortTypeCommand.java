/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmePortDeclaredTypeCommand;
import org.valrilor.acme.model.command.IAcmePortInstantiatedTypeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughPortTypeCommand extends PassthroughCommand<IAcmePort>
        implements IAcmePortDeclaredTypeCommand, IAcmePortInstantiatedTypeCommand {
    public PassthroughPortTypeCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmePort> command) {
        super(factory, unificationManager, command);
    }
}
