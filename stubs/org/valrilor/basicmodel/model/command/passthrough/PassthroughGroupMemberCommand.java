/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeGroupMemberCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughGroupMemberCommand extends PassthroughCommand<IAcmeReference>
        implements IAcmeGroupMemberCommand {
    public PassthroughGroupMemberCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeReference> command) {
        super(factory, unificationManager, command);
    }
}
