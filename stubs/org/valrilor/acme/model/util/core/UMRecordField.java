/* Stand-in for part of the Acme library (org.valrilor): a field of a record type or value */
package org.valrilor.acme.model.util.core;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.element.property.IAcmePropertyValue;

public class UMRecordField implements IAcmeRecordField {
    private final String name;
    private final IAcmeType type;
    private final IAcmePropertyValue value;

    public UMRecordField(String name, IAcmeType type, IAcmePropertyValue value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IAcmeType getType() {
        return type;
    }

    @Override
    public IAcmePropertyValue getValue() {
        return value;
    }
}
