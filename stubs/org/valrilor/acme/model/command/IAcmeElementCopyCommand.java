/* Stand-in for part of the Acme library (org.valrilor): the element copy command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeElement;

public interface IAcmeElementCopyCommand extends IAcmeCommand<IAcmeElement> {
}
