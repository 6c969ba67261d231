/* Stand-in for part of the Acme library (org.valrilor): a generic element */
package org.valrilor.acme.element;

public interface IAcmeGenericElementInstance extends IAcmeElementInstance<IAcmeGenericElementInstance, IAcmeGenericElementType> {
}
