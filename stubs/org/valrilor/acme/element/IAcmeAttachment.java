/* Stand-in for part of the Acme library (org.valrilor): an attachment of a port to a role */
package org.valrilor.acme.element;

import org.valrilor.acme.core.IAcmeObject;

public interface IAcmeAttachment extends IAcmeObject {
}
