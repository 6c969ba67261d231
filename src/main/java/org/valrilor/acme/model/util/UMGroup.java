/*
 * Models a group as an ordered set of member references. Elements added directly are wrapped in
 * references that already hold their target. Lookups either compare targets by identity, when the
 * reference is satisfied, or compare referenced names. The public constructor also builds a second
 * instance, through the flagged constructor, to hold local data.
 */
package org.valrilor.acme.model.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeGroupType;
import org.valrilor.acme.element.IAcmeReference;

/**
 * Represents an Acme Group. In this implementation does not bother to maintain a connection
 * to the model in which it resides. It's up to the creator of this model class to
 * add all model relationships.
 * 
 */
public class UMGroup extends UMElementInstance<IAcmeGroup,IAcmeGroupType> implements IAcmeGroup {

    /**
     * Kept in insertion order. UMReference uses identity equality, so two references with the same
     * name, or the same element added twice, become separate entries.
     */
    Set<IAcmeReference> m_members = new LinkedHashSet<IAcmeReference>(); 
    
    public UMGroup(String name, boolean localdata) {
        super(name, localdata);
    }
    
    public UMGroup(String name) {
        super(name);
        // The flagged constructor does not create a further copy, so this nesting stops after one
        // level.
        localData = new UMGroup(name,true);
    }

    UMGroup localData;

    @Override
    protected UMElementInstance<IAcmeGroup, IAcmeGroupType> getLocalData() {
        return localData;
    }
    
    @Override
    public boolean containsMember(IAcmeElement member) {
        for(IAcmeReference ref : m_members) {
            // Unsatisfied references have no target and are skipped. The match is by object
            // identity, not equals.
            if(ref.isSatisfied() && ref.getTarget() == member) return true; 
        }
        return false;
    }

    @Override
    public boolean containsMember(IAcmeReference member) {
        for(IAcmeReference ref : m_members) {
            // Matches by name only, so a satisfied and an unsatisfied reference with the same name
            // count as the same member.
            if(ref.getReferencedName().equals(member.getReferencedName())) return true; 
        }
        return false;
    }

    @Override
    public boolean declaresType(IAcmeGroupType type) {
        return super.declaresType(type.getName());
    }

    @Override
    public IAcmeReference getMember(String name) {
        for(IAcmeReference ref : m_members) {
            // Returns the first match in insertion order, or null when no member has that name.
            if(ref.getReferencedName().equals(name)) return ref;
        }
        return null;
    }

    @Override
    public Set<? extends IAcmeReference> getMembers() {
        // Copies the set so callers cannot change membership. The references inside are shared.
        return new LinkedHashSet<IAcmeReference>(m_members); 
    }
    
    public void addMember(IAcmeElement element) {
        // The reference takes the element's qualified name and holds the element as its target, so
        // it counts as satisfied at once.
        m_members.add(new UMReference(element.getQualifiedName(),element));
    }
    
    public void addMember(IAcmeReference ref) {
        m_members.add(ref);
    }
}
