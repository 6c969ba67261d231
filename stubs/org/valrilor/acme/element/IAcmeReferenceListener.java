/* Stand-in for part of the Acme library (org.valrilor): is told about changes of a reference */
package org.valrilor.acme.element;

public interface IAcmeReferenceListener {
}
