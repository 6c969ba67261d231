/* Stand-in for part of the Acme library (org.valrilor): an element of the basic model */
package org.valrilor.basicmodel.element;

import java.util.LinkedHashMap;
import java.util.Map;
import org.valrilor.acme.element.property.IAcmeProperty;

public abstract class AcmeElement {
    private final String name;
    private final Map<String, IAcmeProperty> properties = new LinkedHashMap<>();

    protected AcmeElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public IAcmeProperty getProperty(String name) {
        return properties.get(name);
    }
}
