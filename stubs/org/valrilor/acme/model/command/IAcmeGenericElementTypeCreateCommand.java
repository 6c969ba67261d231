/* Stand-in for part of the Acme library (org.valrilor): the generic element type create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGenericElementType;

public interface IAcmeGenericElementTypeCreateCommand extends IAcmeCommand<IAcmeGenericElementType> {
}
