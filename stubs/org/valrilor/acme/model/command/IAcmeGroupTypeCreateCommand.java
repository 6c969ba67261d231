/* Stand-in for part of the Acme library (org.valrilor): the group type create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGroupType;

public interface IAcmeGroupTypeCreateCommand extends IAcmeCommand<IAcmeGroupType> {
}
