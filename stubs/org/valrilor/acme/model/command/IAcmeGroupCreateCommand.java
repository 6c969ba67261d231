/* Stand-in for part of the Acme library (org.valrilor): the group create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGroup;

public interface IAcmeGroupCreateCommand extends IAcmeElementCreateCommand<IAcmeGroup> {
}
