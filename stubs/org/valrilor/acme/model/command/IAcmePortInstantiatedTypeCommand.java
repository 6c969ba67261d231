/* Stand-in for part of the Acme library (org.valrilor): the port instantiated type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmePort;

public interface IAcmePortInstantiatedTypeCommand extends IAcmeCommand<IAcmePort> {
}
