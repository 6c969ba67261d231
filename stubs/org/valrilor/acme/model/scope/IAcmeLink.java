/* Stand-in for part of the Acme library (org.valrilor): the link of a scope to a named child */
package org.valrilor.acme.model.scope;

public interface IAcmeLink {
}
