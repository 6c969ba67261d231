/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeAttachmentCommand;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughAttachmentDeleteCommand extends PassthroughCommand<IAcmeAttachment>
        implements IAcmeAttachmentCommand {
    public PassthroughAttachmentDeleteCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeAttachment> command) {
        super(factory, unificationManager, command);
    }
}
