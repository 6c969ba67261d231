/* Stand-in for part of the Acme library (org.valrilor): the connector type create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeConnectorType;

public interface IAcmeConnectorTypeCreateCommand extends IAcmeCommand<IAcmeConnectorType> {
}
