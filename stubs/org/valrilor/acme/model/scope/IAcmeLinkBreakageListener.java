/* Stand-in for part of the Acme library (org.valrilor): is told when a link breaks */
package org.valrilor.acme.model.scope;

public interface IAcmeLinkBreakageListener {
}
