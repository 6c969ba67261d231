/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.core.extension.IAcmeUnifiableElementExtension;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeUnifiableElementExtensionCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

/**
 * The arguments after the local command name the unified objects it edits; the unified objects
 * are the local ones, so there is nothing more to do.
 */
public class PassthroughUnifiableElementExtensionCommand extends PassthroughCommand<IAcmeElementExtension>
        implements IAcmeUnifiableElementExtensionCommand {
    public PassthroughUnifiableElementExtensionCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeElementExtension> command,
            IAcmeUnifiableElementExtension unified0,
            IAcmeUnifiableElementExtension unified1,
            String unified2,
            String unified3) {
        super(factory, unificationManager, command);
    }
}
