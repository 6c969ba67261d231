/* Stand-in for part of the Acme library (org.valrilor): a port */
package org.valrilor.acme.element;

public interface IAcmePort extends IAcmeElementInstance<IAcmePort, IAcmePortType> {
}
