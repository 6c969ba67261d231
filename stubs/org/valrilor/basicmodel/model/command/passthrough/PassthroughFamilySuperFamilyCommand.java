/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeFamilySuperFamilyCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughFamilySuperFamilyCommand extends PassthroughCommand<IAcmeFamily>
        implements IAcmeFamilySuperFamilyCommand {
    public PassthroughFamilySuperFamilyCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeFamily> command) {
        super(factory, unificationManager, command);
    }
}
