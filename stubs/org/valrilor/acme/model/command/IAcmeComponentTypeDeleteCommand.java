/* Stand-in for part of the Acme library (org.valrilor): the component type delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeComponentType;

public interface IAcmeComponentTypeDeleteCommand extends IAcmeCommand<IAcmeComponentType> {
}
