/* Stand-in for part of the Acme library (org.valrilor): the family create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeFamily;

public interface IAcmeFamilyCreateCommand extends IAcmeCommand<IAcmeFamily> {
}
