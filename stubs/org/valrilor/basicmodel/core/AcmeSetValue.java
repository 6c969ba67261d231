/* Stand-in for part of the Acme library (org.valrilor): a set value */
package org.valrilor.basicmodel.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.valrilor.acme.core.type.IAcmeSetValue;
import org.valrilor.acme.element.property.IAcmePropertyValue;

public class AcmeSetValue extends AcmeValue implements IAcmeSetValue {
    private final Set<IAcmePropertyValue> values;

    public AcmeSetValue(Collection<? extends IAcmePropertyValue> values) {
        this.values = new LinkedHashSet<>(values);
    }

    @Override
    public Set<IAcmePropertyValue> getValues() {
        return values;
    }

    /**
     * Sets are equal whatever the order of their values.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AcmeSetValue && ((AcmeSetValue) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.stream().map(String::valueOf).collect(Collectors.joining(", ", "{", "}"));
    }
}
