/* Stand-in for part of the Acme library (org.valrilor): any object of a model */
package org.valrilor.acme.core;

public interface IAcmeObject {
}
