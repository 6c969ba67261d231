/* Stand-in for part of the Acme library (org.valrilor): an object with a name */
package org.valrilor.acme.core;

public interface IAcmeNamedObject extends IAcmeObject {
    String getName();

    String getQualifiedName();
}
