/* Stand-in for part of the Acme library (org.valrilor): the command of that name */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeSystem;

public interface IAcmeSystemCreateCommand extends IAcmeCommand<IAcmeSystem> {
}
