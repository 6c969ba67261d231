/* Stand-in for part of the Acme library (org.valrilor): the family super family command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeFamily;

public interface IAcmeFamilySuperFamilyCommand extends IAcmeCommand<IAcmeFamily> {
}
