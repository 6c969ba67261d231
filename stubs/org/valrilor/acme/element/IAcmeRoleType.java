/* Stand-in for part of the Acme library (org.valrilor): the type of a role of a connector */
package org.valrilor.acme.element;

public interface IAcmeRoleType extends IAcmeElementType<IAcmeRole, IAcmeRoleType> {
}
