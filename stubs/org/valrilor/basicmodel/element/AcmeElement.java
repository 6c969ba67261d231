/* Stand-in for part of the Acme library (org.valrilor): an element of the basic model */
package org.valrilor.basicmodel.element;

import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.basicmodel.core.AcmeObject;

public interface AcmeElement extends AcmeObject, IAcmeElement {
}
