/* Stand-in for part of the Acme library (org.valrilor): an element instance: typed, with properties, design rules, children and representations */
package org.valrilor.acme.element;

import java.util.List;
import java.util.Set;

import org.valrilor.acme.core.IAcmeObject;
import org.valrilor.acme.element.property.IAcmePropertyBearer;
import org.valrilor.acme.element.representation.IAcmeRepresentation;

@SuppressWarnings("rawtypes")
public interface IAcmeElementInstance<I extends IAcmeElementInstance, T extends IAcmeElementType>
        extends IAcmeElement, IAcmePropertyBearer {
    Set<IAcmeElementTypeRef> getDeclaredTypes();

    Set<IAcmeElementTypeRef> getInstantiatedTypes();

    boolean declaresType(String typeName);

    boolean instantiatesType(String typeName);

    Set<IAcmeDesignRule> getDesignRules();

    IAcmeDesignRule getDesignRule(String name);

    /**
     * @return the child elements: ports of a component, roles of a connector, the components,
     *         connectors, groups and generic elements of a system
     */
    List<? extends Object> getChildren();

    Set<? extends IAcmeRepresentation> getRepresentations();

    /**
     * @return the types this element's structure comes from
     */
    Set<? extends IAcmeObject> getInheritedSources();
}
