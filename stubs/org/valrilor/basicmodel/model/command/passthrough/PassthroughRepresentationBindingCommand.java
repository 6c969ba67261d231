/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeRepresentationBindingCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughRepresentationBindingCommand extends PassthroughCommand<IAcmeRepresentationBinding>
        implements IAcmeRepresentationBindingCommand {
    public PassthroughRepresentationBindingCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeRepresentationBinding> command) {
        super(factory, unificationManager, command);
    }
}
