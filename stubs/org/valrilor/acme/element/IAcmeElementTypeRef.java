/* Stand-in for part of the Acme library (org.valrilor): a reference to an element type by name */
package org.valrilor.acme.element;

public interface IAcmeElementTypeRef {
    String getReferencedName();
}
