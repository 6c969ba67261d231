/* Stand-in for part of the Acme library (org.valrilor): a data type of property values */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;

/**
 * A data type known by its Armani text, e.g. "int" or "set{string}"; two types are equal when
 * they are of the same class and read the same.
 */
public class AcmeDataType implements IAcmeType {
    private final String name;

    public AcmeDataType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getQualifiedName() {
        return name;
    }

    @Override
    public IAcmeResource getContext() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((AcmeDataType) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
