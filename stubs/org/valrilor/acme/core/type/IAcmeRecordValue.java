/* Stand-in for part of the Acme library (org.valrilor): a record value */
package org.valrilor.acme.core.type;

import java.util.List;

import org.valrilor.acme.element.property.IAcmePropertyValue;

public interface IAcmeRecordValue extends IAcmePropertyValue {
    List<? extends IAcmeRecordField> getFields();
}
