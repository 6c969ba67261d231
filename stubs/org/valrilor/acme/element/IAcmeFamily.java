/* Stand-in for part of the Acme library (org.valrilor): a family */
package org.valrilor.acme.element;

public interface IAcmeFamily extends IAcmeElement {
}
