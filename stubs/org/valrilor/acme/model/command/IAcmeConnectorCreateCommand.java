/* Stand-in for part of the Acme library (org.valrilor): the command of that name */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeConnector;

public interface IAcmeConnectorCreateCommand extends IAcmeCommand<IAcmeConnector> {
}
