/* Stand-in for part of the Acme library (org.valrilor): the role type delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeRoleType;

public interface IAcmeRoleTypeDeleteCommand extends IAcmeCommand<IAcmeRoleType> {
}
