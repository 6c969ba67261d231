package org.valrilor.standalone.vis;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.valrilor.acme.core.extension.IAcmeElementExtension;

/**
 * Free-form string attributes. Setting an existing key replaces its value, and a missing key reads
 * as null.
 */
public class FlexibleVisInformation implements IAcmeElementExtension {
    private Map<String,String> attributes = new HashMap<>();

    static final String KEY = "vis-information";

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public boolean isDistinctInDerivedViews() {
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * This is a live view of the keys, not a copy.
     */
    public Set<? extends String> getAttributeKeys() {
        return attributes.keySet();
    }
}
