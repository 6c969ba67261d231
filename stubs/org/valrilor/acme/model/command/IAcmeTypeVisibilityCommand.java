/* Stand-in for part of the Acme library (org.valrilor): the type visibility command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeTypeVisibilityCommand extends IAcmeCommand<IAcmeType> {
}
