/* Stand-in for part of the Acme library (org.valrilor): a role that can be unified */
package org.valrilor.acme.unification;

import org.valrilor.acme.element.IAcmeRole;

public interface IUnifiableRole extends IAcmeRole {
}
