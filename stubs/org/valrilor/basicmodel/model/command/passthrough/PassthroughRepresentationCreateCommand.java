/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeRepresentationCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughRepresentationCreateCommand extends PassthroughCommand<IAcmeRepresentation>
        implements IAcmeRepresentationCreateCommand {
    public PassthroughRepresentationCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeRepresentation> command) {
        super(factory, unificationManager, command);
    }
}
