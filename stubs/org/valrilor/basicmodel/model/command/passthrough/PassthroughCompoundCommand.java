/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import java.util.List;

import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeCompoundCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughCompoundCommand extends PassthroughCommand<List<Object>>
        implements IAcmeCompoundCommand {
    public PassthroughCompoundCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<List<Object>> command) {
        super(factory, unificationManager, command);
    }
}
