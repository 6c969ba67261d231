/* Stand-in for part of the Acme library (org.valrilor): a record value */
package org.valrilor.acme.model.util.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.core.type.IAcmeRecordValue;
import org.valrilor.basicmodel.core.AcmeValue;

public class UMRecordValue extends AcmeValue implements IAcmeRecordValue {
    private final Map<String, IAcmeRecordField> fields;

    public UMRecordValue(Map<String, IAcmeRecordField> fields) {
        this.fields = new LinkedHashMap<>(fields);
    }

    @Override
    public List<IAcmeRecordField> getFields() {
        return new ArrayList<>(fields.values());
    }

    @Override
    public String toString() {
        return fields.values().stream()
                .map(f -> f.getName() + (f.getType() == null ? "" : " : " + f.getType().getName()) + " = " + f.getValue() + ";")
                .collect(Collectors.joining(" ", "[", "]"));
    }
}
