/* Stand-in for part of the Acme library (org.valrilor): the type of a port of a component */
package org.valrilor.acme.element;

public interface IAcmePortType extends IAcmeElementType<IAcmePort, IAcmePortType> {
}
