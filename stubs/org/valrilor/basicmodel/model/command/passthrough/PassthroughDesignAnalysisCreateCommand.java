/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeDesignAnalysisCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughDesignAnalysisCreateCommand extends PassthroughCommand<IAcmeDesignAnalysisDeclaration>
        implements IAcmeDesignAnalysisCommand {
    public PassthroughDesignAnalysisCreateCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeDesignAnalysisDeclaration> command) {
        super(factory, unificationManager, command);
    }
}
