/* Stand-in for part of the Acme library (org.valrilor): the component type create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeComponentType;

public interface IAcmeComponentTypeCreateCommand extends IAcmeCommand<IAcmeComponentType> {
}
