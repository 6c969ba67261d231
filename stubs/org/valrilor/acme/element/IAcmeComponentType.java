/* Stand-in for part of the Acme library (org.valrilor): a component type */
package org.valrilor.acme.element;

public interface IAcmeComponentType extends IAcmeElementType<IAcmeComponent, IAcmeComponentType> {
}
