/* Stand-in for part of the Acme library (org.valrilor): the group instantiated type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeGroup;

public interface IAcmeGroupInstantiatedTypeCommand extends IAcmeCommand<IAcmeGroup> {
}
