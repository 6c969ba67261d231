/* Stand-in for part of the Acme library (org.valrilor): a role */
package org.valrilor.acme.element;

public interface IAcmeRole extends IAcmeElementInstance<IAcmeRole, IAcmeRoleType> {
}
