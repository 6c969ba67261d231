/* Stand-in for part of the Acme library (org.valrilor): a role of a connector */
package org.valrilor.acme.element;

public interface IAcmeRole extends IAcmeElementInstance<IAcmeRole, IAcmeRoleType> {
    boolean declaresType(IAcmeRoleType type);

    boolean instantiatesType(IAcmeRoleType type);
}
