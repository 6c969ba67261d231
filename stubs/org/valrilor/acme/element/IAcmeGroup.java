/* Stand-in for part of the Acme library (org.valrilor): a group of elements */
package org.valrilor.acme.element;

import java.util.Set;

public interface IAcmeGroup extends IAcmeElementInstance<IAcmeGroup, IAcmeGroupType> {
    boolean containsMember(IAcmeElement member);

    boolean containsMember(IAcmeReference member);

    boolean declaresType(IAcmeGroupType type);

    IAcmeReference getMember(String name);

    Set<? extends IAcmeReference> getMembers();
}
