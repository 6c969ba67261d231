/* Stand-in for part of the Acme library (org.valrilor): a property value */
package org.valrilor.acme.element.property;

public interface IAcmePropertyValue {
}
