/* Stand-in for part of the Acme library (org.valrilor): the attachment command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeAttachment;

public interface IAcmeAttachmentCommand extends IAcmeCommand<IAcmeAttachment> {
}
