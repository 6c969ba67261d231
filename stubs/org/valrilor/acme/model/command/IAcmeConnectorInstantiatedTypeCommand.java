/* Stand-in for part of the Acme library (org.valrilor): the connector instantiated type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeConnector;

public interface IAcmeConnectorInstantiatedTypeCommand extends IAcmeCommand<IAcmeConnector> {
}
