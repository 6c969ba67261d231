/* Stand-in for part of the Acme library (org.valrilor): the component instantiated type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeComponent;

public interface IAcmeComponentInstantiatedTypeCommand extends IAcmeCommand<IAcmeComponent> {
}
