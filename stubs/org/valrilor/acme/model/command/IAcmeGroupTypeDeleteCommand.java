/* Stand-in for part of the Acme library (org.valrilor): the group type delete command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGroupType;

public interface IAcmeGroupTypeDeleteCommand extends IAcmeCommand<IAcmeGroupType> {
}
