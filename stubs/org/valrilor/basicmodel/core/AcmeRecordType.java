/* Stand-in for part of the Acme library (org.valrilor): a record type */
package org.valrilor.basicmodel.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.core.type.IAcmeRecordType;

public class AcmeRecordType extends AcmeDataType implements IAcmeRecordType {
    private final List<IAcmeRecordField> fields;

    public AcmeRecordType(List<? extends IAcmeRecordField> fields) {
        super(fields.stream().map(f -> f.getName() + (f.getType() == null ? "" : " : " + f.getType().getName()) + ";")
                .collect(Collectors.joining(" ", "record[", "]")));
        this.fields = new ArrayList<>(fields);
    }

    @Override
    public List<IAcmeRecordField> getFields() {
        return fields;
    }
}
