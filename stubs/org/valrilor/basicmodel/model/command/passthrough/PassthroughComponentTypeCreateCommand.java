/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeComponentTypeCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughComponentTypeCreateCommand extends PassthroughCommand<IAcmeComponentType>
        implements IAcmeComponentTypeCreateCommand {
    public PassthroughComponentTypeCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeComponentType> command) {
        super(factory, unificationManager, command);
    }
}
