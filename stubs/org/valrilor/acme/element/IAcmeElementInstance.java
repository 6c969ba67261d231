/* Stand-in for part of the Acme library (org.valrilor): an element instance */
package org.valrilor.acme.element;

import org.valrilor.acme.element.property.IAcmePropertyBearer;

@SuppressWarnings("rawtypes")
public interface IAcmeElementInstance<I extends IAcmeElementInstance, T extends IAcmeElementType> extends IAcmeElement, IAcmePropertyBearer {
}
