/* Stand-in for part of the Acme library (org.valrilor): the component delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeComponent;

public interface IAcmeComponentDeleteCommand extends IAcmeCommand<IAcmeComponent> {
}
