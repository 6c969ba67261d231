/* Stand-in for part of the Acme library (org.valrilor): the type of a component */
package org.valrilor.acme.element;

public interface IAcmeComponentType extends IAcmeElementType<IAcmeComponent, IAcmeComponentType> {
}
