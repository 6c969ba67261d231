/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeReferenceTargetSetCommand;
import org.valrilor.basicmodel.core.AcmeReference;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

/**
 * The arguments after the local command name the unified objects it edits; the unified objects
 * are the local ones, so there is nothing more to do.
 */
public class PassthroughReferenceTargetSetCommand extends PassthroughCommand<IAcmeReference>
        implements IAcmeReferenceTargetSetCommand {
    public PassthroughReferenceTargetSetCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeReference> command,
            AcmeReference unified0,
            String unified1) {
        super(factory, unificationManager, command);
    }
}
