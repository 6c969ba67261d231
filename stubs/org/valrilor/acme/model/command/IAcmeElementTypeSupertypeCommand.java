/* Stand-in for part of the Acme library (org.valrilor): the element type supertype command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeElementType;

public interface IAcmeElementTypeSupertypeCommand extends IAcmeCommand<IAcmeElementType<?, ?>> {
}
