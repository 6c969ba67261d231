/* Stand-in for part of the Acme library (org.valrilor): the attachment of a port to a role */
package org.valrilor.acme.element;

public interface IAcmeAttachment extends IAcmeElement {
    IAcmePort getPort();

    IAcmeRole getRole();
}
