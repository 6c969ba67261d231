/* Stand-in for part of the Acme library (org.valrilor): a sequence value */
package org.valrilor.basicmodel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.valrilor.acme.core.type.IAcmeSequenceValue;
import org.valrilor.acme.element.property.IAcmePropertyValue;

public class AcmeSequenceValue extends AcmeValue implements IAcmeSequenceValue {
    private final List<IAcmePropertyValue> values;

    public AcmeSequenceValue(List<? extends IAcmePropertyValue> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public List<IAcmePropertyValue> getValues() {
        return values;
    }

    @Override
    public String toString() {
        String text = values.stream().map(String::valueOf).collect(Collectors.joining(", "));
        return "<" + (text.startsWith("<") ? " " : "") + text + (text.endsWith(">") ? " " : "") + ">";
    }
}
