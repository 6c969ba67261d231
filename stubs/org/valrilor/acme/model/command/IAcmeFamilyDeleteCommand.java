/* Stand-in for part of the Acme library (org.valrilor): the family delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeFamily;

public interface IAcmeFamilyDeleteCommand extends IAcmeCommand<IAcmeFamily> {
}
