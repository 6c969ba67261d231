/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmePropertyTypeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughPropertyTypeCommand extends PassthroughCommand<IAcmePropertyType>
        implements IAcmePropertyTypeCommand {
    public PassthroughPropertyTypeCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmePropertyType> command) {
        super(factory, unificationManager, command);
    }
}
