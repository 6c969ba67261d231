/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeElementCopyCommand;
import org.valrilor.acme.model.command.IAcmeElementRenameCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

/**
 * The arguments after the local command name the unified objects it edits; the unified objects
 * are the local ones, so there is nothing more to do.
 */
public class PassthroughElementRenameCommand extends PassthroughCommand<IAcmeElement>
        implements IAcmeElementRenameCommand {
    public PassthroughElementRenameCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeElement> command,
            IAcmeElement unified0) {
        super(factory, unificationManager, command);
    }

    public PassthroughElementRenameCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeElement> command,
            IAcmeElementCopyCommand unified0) {
        super(factory, unificationManager, command);
    }
}
