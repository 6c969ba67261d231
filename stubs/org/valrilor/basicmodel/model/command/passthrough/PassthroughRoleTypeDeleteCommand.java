/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeRoleTypeDeleteCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughRoleTypeDeleteCommand extends PassthroughCommand<IAcmeRoleType>
        implements IAcmeRoleTypeDeleteCommand {
    public PassthroughRoleTypeDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeRoleType> command) {
        super(factory, unificationManager, command);
    }
}
