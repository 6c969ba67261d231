/* Stand-in for part of the Acme library (org.valrilor): a field of a record type or record value */
package org.valrilor.acme.core.type;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeRecordField {
    String getName();

    IAcmeType getType();

    IAcmePropertyValue getValue();
}
