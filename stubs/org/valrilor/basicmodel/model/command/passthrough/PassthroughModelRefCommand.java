/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeModelRefCommand;
import org.valrilor.basicmodel.model.AcmeModel;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

/**
 * The arguments after the local command name the unified objects it edits; the unified objects
 * are the local ones, so there is nothing more to do.
 */
public class PassthroughModelRefCommand extends PassthroughCommand<String>
        implements IAcmeModelRefCommand {
    public PassthroughModelRefCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<String> command,
            AcmeModel unified0) {
        super(factory, unificationManager, command);
    }
}
