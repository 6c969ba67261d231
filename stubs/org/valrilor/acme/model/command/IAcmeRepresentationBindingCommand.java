/* Stand-in for part of the Acme library (org.valrilor): the representation binding command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;

public interface IAcmeRepresentationBindingCommand extends IAcmeCommand<IAcmeRepresentationBinding> {
}
