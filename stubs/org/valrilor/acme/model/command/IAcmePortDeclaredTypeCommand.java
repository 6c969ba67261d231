/* Stand-in for part of the Acme library (org.valrilor): the port declared type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmePort;

public interface IAcmePortDeclaredTypeCommand extends IAcmeCommand<IAcmePort> {
}
