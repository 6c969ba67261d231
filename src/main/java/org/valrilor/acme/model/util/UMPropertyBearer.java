/*
 * Property bearer that can also take a UMProperty directly and return one.
 */
package org.valrilor.acme.model.util;

import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.model.util.property.UMProperty;

public interface UMPropertyBearer extends IAcmePropertyBearer {
    public UMProperty addProperty ( UMProperty propertyToAdd );
}
