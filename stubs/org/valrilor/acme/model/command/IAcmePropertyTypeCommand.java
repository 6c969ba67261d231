/* Stand-in for part of the Acme library (org.valrilor): the property type command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.property.IAcmePropertyType;

public interface IAcmePropertyTypeCommand extends IAcmeCommand<IAcmePropertyType> {
}
