/* Stand-in for part of the Acme library (org.valrilor): a role type */
package org.valrilor.acme.element;

public interface IAcmeRoleType extends IAcmeElementType<IAcmeRole, IAcmeRoleType> {
}
