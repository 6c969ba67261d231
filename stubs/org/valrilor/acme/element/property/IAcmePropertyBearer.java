/* Stand-in for part of the Acme library (org.valrilor): an object with properties */
package org.valrilor.acme.element.property;

import java.util.Set;

import org.valrilor.acme.core.IAcmeObject;

public interface IAcmePropertyBearer extends IAcmeObject {
    Set<? extends IAcmeProperty> getProperties();

    IAcmeProperty getProperty(String name);
}
