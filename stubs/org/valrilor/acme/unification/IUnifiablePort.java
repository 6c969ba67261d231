/* Stand-in for part of the Acme library (org.valrilor): a port that can be unified */
package org.valrilor.acme.unification;

import org.valrilor.acme.element.IAcmePort;

public interface IUnifiablePort extends IAcmePort {
}
