/* Stand-in for part of the Acme library (org.valrilor): the system super family command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeSystem;

public interface IAcmeSystemSuperFamilyCommand extends IAcmeCommand<IAcmeSystem> {
}
