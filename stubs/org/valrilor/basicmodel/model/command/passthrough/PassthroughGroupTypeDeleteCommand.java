/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeGroupTypeDeleteCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughGroupTypeDeleteCommand extends PassthroughCommand<IAcmeGroupType>
        implements IAcmeGroupTypeDeleteCommand {
    public PassthroughGroupTypeDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeGroupType> command) {
        super(factory, unificationManager, command);
    }
}
