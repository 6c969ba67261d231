/* Stand-in for part of the Acme library (org.valrilor): the compound command */
package org.valrilor.acme.model.command;

import java.util.List;

public interface IAcmeCompoundCommand extends IAcmeCommand<List<Object>> {
}
