/* Stand-in for part of the Acme library (org.valrilor): the user data command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.core.extension.IAcmeElementExtension;

public interface IAcmeUserDataCommand extends IAcmeCommand<IAcmeElementExtension> {
}
