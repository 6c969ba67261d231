package edu.cmu.mse.parser.semantic.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rules for the attributes of one element type, by attribute name.
 */
public class FPElementMetadata {
    private final Map<String, FPPropertyMetadata> properties = new LinkedHashMap<>();

    public Map<String, FPPropertyMetadata> getProperties() {
        return properties;
    }
}
