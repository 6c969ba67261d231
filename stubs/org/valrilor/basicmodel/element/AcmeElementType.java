/* Stand-in for part of the Acme library (org.valrilor): an element type of the basic model */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.element.IAcmeElementInstance;
import org.valrilor.acme.element.IAcmeElementType;

@SuppressWarnings("rawtypes")
public interface AcmeElementType<I extends IAcmeElementInstance, T extends IAcmeElementType>
        extends AcmeElement, IAcmeElementType<I, T> {
}
