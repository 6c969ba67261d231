/* Stand-in for part of the Acme library (org.valrilor): the command of that name */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeElementType;

@SuppressWarnings("rawtypes")
public interface IAcmeElementTypeSupertypeCommand extends IAcmeCommand<IAcmeElementType> {
}
