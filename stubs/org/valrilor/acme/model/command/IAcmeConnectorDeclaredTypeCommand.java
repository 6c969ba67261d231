/* Stand-in for part of the Acme library (org.valrilor): the connector declared type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeConnector;

public interface IAcmeConnectorDeclaredTypeCommand extends IAcmeCommand<IAcmeConnector> {
}
