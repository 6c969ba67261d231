/* Stand-in for part of the Acme library (org.valrilor): relates unified elements to their local variants */
package org.valrilor.basicmodel.model;

/**
 * Relates the elements of a unified model to their local variants. In this stand-in a model's
 * local variant is the model itself, so every object is its own local and unified variant.
 */
public class AcmeUnificationManager {
    public <T> T getLocalVariant(T unified) {
        return unified;
    }

    public <T> T getUnifiedVariant(T local) {
        return local;
    }
}
