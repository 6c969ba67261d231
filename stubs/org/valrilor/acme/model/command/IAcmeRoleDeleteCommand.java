/* Stand-in for part of the Acme library (org.valrilor): the role delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeRole;

public interface IAcmeRoleDeleteCommand extends IAcmeCommand<IAcmeRole> {
}
