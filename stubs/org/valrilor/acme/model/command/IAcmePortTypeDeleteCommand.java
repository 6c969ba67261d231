/* Stand-in for part of the Acme library (org.valrilor): the port type delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmePortType;

public interface IAcmePortTypeDeleteCommand extends IAcmeCommand<IAcmePortType> {
}
