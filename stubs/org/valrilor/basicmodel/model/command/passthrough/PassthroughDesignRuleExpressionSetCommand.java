/* Stand-in for part of the Acme library (org.valrilor): passes a unified-model command on to the local model */
package org.valrilor.basicmodel.model.command.passthrough;

import org.valrilor.acme.element.IAcmeDesignRule;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeDesignRuleCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

public class PassthroughDesignRuleExpressionSetCommand extends PassthroughCommand<IAcmeDesignRule>
        implements IAcmeDesignRuleCommand {
    public PassthroughDesignRuleExpressionSetCommand(IAcmeCommandFactory factory,
            AcmeUnificationManager unificationManager,
            IAcmeCommand<IAcmeDesignRule> command) {
        super(factory, unificationManager, command);
    }
}
