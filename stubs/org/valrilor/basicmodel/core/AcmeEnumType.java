/* Stand-in for part of the Acme library (org.valrilor): an enumeration type */
package org.valrilor.basicmodel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.valrilor.acme.core.type.IAcmeEnumType;

public class AcmeEnumType extends AcmeDataType implements IAcmeEnumType {
    private final List<String> values;

    public AcmeEnumType(List<String> values) {
        super(values.stream().collect(Collectors.joining(", ", "enum{", "}")));
        this.values = new ArrayList<>(values);
    }

    @Override
    public List<String> getValues() {
        return values;
    }
}
