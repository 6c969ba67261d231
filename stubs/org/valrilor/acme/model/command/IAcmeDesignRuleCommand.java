/* Stand-in for part of the Acme library (org.valrilor): the design rule command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeDesignRule;

public interface IAcmeDesignRuleCommand extends IAcmeCommand<IAcmeDesignRule> {
}
