/* Stand-in for part of the Acme library (org.valrilor): an element type */
package org.valrilor.acme.element;

import org.valrilor.acme.core.IAcmeType;

@SuppressWarnings("rawtypes")
public interface IAcmeElementType<I extends IAcmeElementInstance, T extends IAcmeElementType> extends IAcmeElement, IAcmeType {
    I getPrototype();
}
