/* Stand-in for part of the Acme library (org.valrilor): the reference target set command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeReference;

public interface IAcmeReferenceTargetSetCommand extends IAcmeCommand<IAcmeReference> {
}
