/* Stand-in for part of the Acme library (org.valrilor): the role instantiated type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeRole;

public interface IAcmeRoleInstantiatedTypeCommand extends IAcmeCommand<IAcmeRole> {
}
