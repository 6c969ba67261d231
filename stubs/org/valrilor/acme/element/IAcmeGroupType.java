/* Stand-in for part of the Acme library (org.valrilor): the type of a group of elements */
package org.valrilor.acme.element;

public interface IAcmeGroupType extends IAcmeElementType<IAcmeGroup, IAcmeGroupType> {
}
