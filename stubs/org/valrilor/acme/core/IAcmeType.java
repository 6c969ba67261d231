/* Stand-in for part of the Acme library (org.valrilor): a type */
package org.valrilor.acme.core;

public interface IAcmeType extends IAcmeNamedObject {
}
