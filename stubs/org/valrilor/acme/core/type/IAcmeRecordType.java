/* Stand-in for part of the Acme library (org.valrilor): a record type: named, typed fields */
package org.valrilor.acme.core.type;

import java.util.List;

import org.valrilor.acme.core.IAcmeType;

public interface IAcmeRecordType extends IAcmeType {
    List<? extends IAcmeRecordField> getFields();
}
