/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeElementType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeElementTypeSupertypeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughElementTypeSupertypeCommand extends PassthroughCommand<IAcmeElementType<?, ?>>
        implements IAcmeElementTypeSupertypeCommand {
    public PassthroughElementTypeSupertypeCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeElementType<?, ?>> command) {
        super(factory, unificationManager, command);
    }
}
