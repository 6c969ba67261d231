/* Stand-in for part of the Acme library (org.valrilor): an object that names are looked up in */
package org.valrilor.acme.core;

public interface IAcmeScopedObject extends IAcmeObject {
}
