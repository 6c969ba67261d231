/* Stand-in for part of the Acme library (org.valrilor): the type of a generic element */
package org.valrilor.acme.element;

public interface IAcmeGenericElementType extends IAcmeElementType<IAcmeGenericElementInstance, IAcmeGenericElementType> {
}
