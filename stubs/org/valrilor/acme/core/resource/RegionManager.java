/* Stand-in for part of the Acme library (org.valrilor): remembers the source region of model objects */
package org.valrilor.acme.core.resource;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Maps objects built from Armani text (elements, expressions) to the regions of text they were
 * built from.
 */
public class RegionManager {
    private final Map<Object, AcmeRegion> regions = new IdentityHashMap<>();

    public void addRegion(Object object, AcmeRegion region) {
        regions.put(object, region);
    }

    /**
     * @return the region the object was built from, or null
     */
    public AcmeRegion getRegion(Object object) {
        return regions.get(object);
    }
}
