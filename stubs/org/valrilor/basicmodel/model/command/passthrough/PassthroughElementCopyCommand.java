/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeElementCopyCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughElementCopyCommand extends PassthroughCommand<IAcmeElement>
        implements IAcmeElementCopyCommand {
    public PassthroughElementCopyCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeElement> command) {
        super(factory, unificationManager, command);
    }
}
