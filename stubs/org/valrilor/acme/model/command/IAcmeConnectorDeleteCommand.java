/* Stand-in for part of the Acme library (org.valrilor): the connector delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeConnector;

public interface IAcmeConnectorDeleteCommand extends IAcmeCommand<IAcmeConnector> {
}
