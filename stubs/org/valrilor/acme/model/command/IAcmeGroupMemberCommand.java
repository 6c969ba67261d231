/* Stand-in for part of the Acme library (org.valrilor): the group member command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeReference;

public interface IAcmeGroupMemberCommand extends IAcmeCommand<IAcmeReference> {
}
