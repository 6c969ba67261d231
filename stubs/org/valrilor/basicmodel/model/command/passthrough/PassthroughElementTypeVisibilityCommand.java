/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeTypeVisibilityCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughElementTypeVisibilityCommand extends PassthroughCommand<IAcmeType>
        implements IAcmeTypeVisibilityCommand {
    public PassthroughElementTypeVisibilityCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeType> command) {
        super(factory, unificationManager, command);
    }
}
