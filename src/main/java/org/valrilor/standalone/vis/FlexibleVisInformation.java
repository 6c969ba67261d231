/*
 * Holds a visualization element extension as a map of string attributes. It reports itself as
 * persisted and as distinct in derived views, and clone gives a copy with its own map.
 */
package org.valrilor.standalone.vis;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.valrilor.acme.core.extension.IAcmeElementExtension;

public class FlexibleVisInformation implements IAcmeElementExtension {
    private Map<String,String> attributes = new HashMap<>();

    /**
     * VisInfoXMLPersistor returns this as its user data key, which ties the persistor to this
     * extension.
     */
    static final String KEY = "vis-information";

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isDistinctInDerivedViews() {
        return true;
    }

    /**
     * The copy has its own attributes, so setting one on either copy leaves the other as it is.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        FlexibleVisInformation copy = (FlexibleVisInformation) super.clone();
        copy.attributes = new HashMap<>(attributes);
        return copy;
    }

    public void setAttribute(String key, String value) {
        // An existing key has its value replaced, so each key holds one value.
        attributes.put(key, value);
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * The key set is a live view of the map, so later setAttribute calls show up in it.
     */
    public Set<? extends String> getAttributeKeys() {
        return attributes.keySet();
    }
}
