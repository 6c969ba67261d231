/* Stand-in for part of the Acme library (org.valrilor): the property command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.property.IAcmeProperty;

public interface IAcmePropertyCommand extends IAcmeCommand<IAcmeProperty> {
}
