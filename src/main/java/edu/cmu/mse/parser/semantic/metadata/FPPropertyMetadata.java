package edu.cmu.mse.parser.semantic.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rules for one attribute of an element type: rule name (required,
 * default, type, enum, regex, dependency, implication) to its value.
 */
public class FPPropertyMetadata {
    private final Map<String, String> propertyMap = new LinkedHashMap<>();

    public Map<String, String> getPropertyMap() {
        return propertyMap;
    }
}
