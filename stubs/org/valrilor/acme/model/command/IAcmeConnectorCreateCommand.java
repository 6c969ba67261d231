/* Stand-in for part of the Acme library (org.valrilor): the connector create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeConnector;

public interface IAcmeConnectorCreateCommand extends IAcmeElementCreateCommand<IAcmeConnector> {
}
