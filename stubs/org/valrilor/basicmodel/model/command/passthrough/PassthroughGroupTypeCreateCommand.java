/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeGroupTypeCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughGroupTypeCreateCommand extends PassthroughCommand<IAcmeGroupType>
        implements IAcmeGroupTypeCreateCommand {
    public PassthroughGroupTypeCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeGroupType> command) {
        super(factory, unificationManager, command);
    }
}
