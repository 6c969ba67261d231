/* Stand-in for part of the Acme library (org.valrilor): the representation create command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.representation.IAcmeRepresentation;

public interface IAcmeRepresentationCreateCommand extends IAcmeCommand<IAcmeRepresentation> {
}
