/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeGenericElementType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeGenericElementTypeCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughGenericElementTypeCreateCommand extends PassthroughCommand<IAcmeGenericElementType>
        implements IAcmeGenericElementTypeCreateCommand {
    public PassthroughGenericElementTypeCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeGenericElementType> command) {
        super(factory, unificationManager, command);
    }
}
