/* Stand-in for part of the Acme library (org.valrilor): the role type create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeRoleType;

public interface IAcmeRoleTypeCreateCommand extends IAcmeCommand<IAcmeRoleType> {
}
