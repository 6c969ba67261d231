/* Stand-in for part of the Acme library (org.valrilor): the group delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGroup;

public interface IAcmeGroupDeleteCommand extends IAcmeCommand<IAcmeGroup> {
}
