/* Stand-in for part of the Acme library (org.valrilor): the role create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeRole;

public interface IAcmeRoleCreateCommand extends IAcmeElementCreateCommand<IAcmeRole> {
}
