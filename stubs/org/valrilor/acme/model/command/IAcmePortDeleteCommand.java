/* Stand-in for part of the Acme library (org.valrilor): the port delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmePort;

public interface IAcmePortDeleteCommand extends IAcmeCommand<IAcmePort> {
}
