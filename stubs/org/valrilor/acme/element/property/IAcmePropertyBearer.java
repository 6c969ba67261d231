/* Stand-in for part of the Acme library (org.valrilor): an element with properties */
package org.valrilor.acme.element.property;

import org.valrilor.acme.core.IAcmeObject;

public interface IAcmePropertyBearer extends IAcmeObject {
    IAcmeProperty getProperty(String name);
}
