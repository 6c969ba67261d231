/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmePropertyCreateCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughPropertyCreateCommand extends PassthroughCommand<IAcmeProperty>
        implements IAcmePropertyCreateCommand {
    public PassthroughPropertyCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeProperty> command) {
        super(factory, unificationManager, command);
    }
}
