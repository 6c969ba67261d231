/* Stand-in for part of the Acme library (org.valrilor): the port create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmePort;

public interface IAcmePortCreateCommand extends IAcmeElementCreateCommand<IAcmePort> {
}
