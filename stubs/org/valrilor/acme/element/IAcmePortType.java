/* Stand-in for part of the Acme library (org.valrilor): a port type */
package org.valrilor.acme.element;

public interface IAcmePortType extends IAcmeElementType<IAcmePort, IAcmePortType> {
}
