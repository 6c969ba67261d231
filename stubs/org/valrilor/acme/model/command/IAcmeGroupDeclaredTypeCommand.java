/* Stand-in for part of the Acme library (org.valrilor): the group declared type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGroup;

public interface IAcmeGroupDeclaredTypeCommand extends IAcmeCommand<IAcmeGroup> {
}
