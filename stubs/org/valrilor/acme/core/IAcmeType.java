/* Stand-in for part of the Acme library (org.valrilor): a type: an element type or a property type */
package org.valrilor.acme.core;

public interface IAcmeType extends IAcmeNamedObject {
}
