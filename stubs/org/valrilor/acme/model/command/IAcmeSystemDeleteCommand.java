/* Stand-in for part of the Acme library (org.valrilor): the system delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeSystem;

public interface IAcmeSystemDeleteCommand extends IAcmeCommand<IAcmeSystem> {
}
