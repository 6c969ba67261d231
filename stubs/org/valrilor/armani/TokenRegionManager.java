/* Stand-in for part of the Acme library (org.valrilor): remembers where objects were exported in a token stream */
package org.valrilor.armani;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Remembers the token ranges that objects were exported to.
 */
public class TokenRegionManager {
    private final Map<Object, TokenRange> ranges = new IdentityHashMap<>();

    public void addRange(Object object, TokenRange range) {
        ranges.put(object, range);
    }

    /**
     * @return the range the object was exported to, or null
     */
    public TokenRange getRange(Object object) {
        return ranges.get(object);
    }
}
