package edu.cmu.mse.parser.semantic;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.parser.semantic.metadata.FPElementMetadata;
import edu.cmu.mse.parser.semantic.metadata.FPPropertyMetadata;
import edu.cmu.mse.parser.semantic.metadata.MetadataManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Check metadata after the model is built.
 */
public class FPMetadataChecker {
    private static final String STRING = "string";
    private static final String FILE = "file";
    private static final String ENUM = "enum";
    private static final String INT = "int";
    private static final String FLOAT = "float";
    private static final String REGEX = "regex";
    private static final String DEFAULT = "default";
    private static final String IMPLICATION = "implication";
    private static final String DEPENDENCY = "dependency";
    private static final String TYPE = "type";
    private static final String TRUE = "true";
    private static final String REQUIRED = "required";

    /**
     * Check all elements of the model against their metadata.
     * @param model fpp model after parsing
     * @throws FPParserException parser exception in parser
     */
    public static void metadataChecking(final FPNamespace model) throws FPParserException {
        // Get metadata
        MetadataManager meta = MetadataManager.getInstance();

        // Check elements
        List<FPElement> elements = model.getSubelements();
        checkElements(elements, meta);
    }

    /**
     * Recursively check the given elements and their subelements.
     * @param elements a list of elements in the model
     * @param meta metadata
     * @throws FPParserException parser exception if required property is missing
     */
    private static void checkElements(final List<FPElement> elements, final MetadataManager meta) throws FPParserException {
        for (FPElement element : elements) {
            String type = element.getElementType();
            if (type == null) {
                throw new FPParserException("ELEMENT_DOES_NOT_EXIST", "Undefined element type", element);
            }
            checkElement(element, meta.getElementMetadata(type));

            if (element.hasSubelements()) {
                checkElements(element.getSubelements(), meta);
            }
        }
    }

    private static void checkElement(final FPElement element, final FPElementMetadata elementMeta) throws FPParserException {
        // Get properties
        if (elementMeta != null) {
            Map<String, FPPropertyMetadata> propertyMeta = elementMeta.getProperties();
            for (Map.Entry<String, FPPropertyMetadata> property : propertyMeta.entrySet()) {
                checkProperties(element, property);
            }
        }
    }

    private static void checkProperties(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        if (isRequired(property)) {
            checkRequired(element, property);
        }

        if (element.hasAttribute(property.getKey())) {
            if (hasType(property)) {
                checkType(element, property);
            }

            if (hasRegex(property)) {
                checkRegex(element, property);
            }

            if (hasDependency(property)) {
                checkDependency(element, property);
            }

            if (hasImplication(property)) {
                checkImplication(element, property);
            }
        }
    }

    /**
     * Check if the given string matches the regex.
     * The regex should not contain extra slashes.
     * @param element a fpp element
     * @param property property metadata
     * @throws FPParserException exception will be thrown when the parser catches
     */
    public static void checkRegex(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        String propertyValue = getAttribute(property, REGEX);
        String actualValue = element.getAttribute(property.getKey());
        Pattern p = Pattern.compile(propertyValue);
        Matcher m = p.matcher(actualValue);

        if (!m.matches()) {
            throw new FPParserException("PROPERTY_ERROR",
                    property.getKey() + " \"" + actualValue + "\" is invalid. Check the regular expression of " + property.getKey(), element);
        }
    }

    /**
     * Check if the value matches the data type given in the metadata.
     * @param element a fpp element
     * @param property property metadata
     * @throws FPParserException exception will be thrown when the parser catches
     */
    public static void checkType(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        String propertyValue = getAttribute(property, TYPE);
        String actualValue = element.getAttribute(property.getKey());

        try {
            switch (propertyValue.toLowerCase()) {
                case STRING:
                    break;
                case FILE:
                    break;
                case ENUM:
                    checkEnum(element, property);
                    break;
                case INT:
                    Integer.parseInt(actualValue);
                    break;
                case FLOAT:
                    Float.parseFloat(actualValue);
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            throw new FPParserException("PROPERTY_ERROR",
                    property.getKey() + " \"" + actualValue + "\" is invalid. Check the type of " + property.getKey(), element);
        }
    }

    /**
     * Check if the required property has value. Add default value if it is missing.
     * Not all properties have default value.
     * @param element a fpp element
     * @param property property metadata
     * @throws FPParserException exception will be thrown when the parser catches
     */
    public static void checkRequired(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        String actualValue = element.getAttribute(property.getKey());

        // Add default value
        if (hasDefault(property)) {
            if (actualValue == null) {
                element.addAttribute(property.getKey(), getAttribute(property, DEFAULT));
            }
        }
        else {
            if (actualValue == null) {
                throw new FPParserException("PROPERTY_ERROR", "Property \"" + property.getKey() + "\" is missing", element);
            }
        }
    }

    /**
     * Check if the value is valid.
     * @param element a fpp element
     * @param property property metadata
     * @throws FPParserException exception will be thrown when the parser catches
     */
    public static void checkEnum(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        if (hasEnum(property)) {
            String actualValue = element.getAttribute(property.getKey());
            if (!Arrays.asList(getAttribute(property, ENUM).split(",")).contains(actualValue)) {
                throw new FPParserException("PROPERTY_ERROR",
                        property.getKey() + " \"" + actualValue + "\" is invalid. Check the enum of " + property.getKey(), element);
            }
        }
    }

    /**
     * Check if property has corresponding dependency key and value.
     * @param element a fpp element
     * @param property property metadata
     * @throws FPParserException exception will be thrown when the parser catches
     */
    public static void checkDependency(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        String[] dependency = getAttribute(property, DEPENDENCY).split("="); // property name=property value
        String dependentKey = dependency[0];
        String dependentValue = dependency[1];
        String actualDependentValue = element.getAttribute(dependentKey);

        // If the dependent value is not the same as the given one,
        // the property cannot exist
        if (actualDependentValue == null || !actualDependentValue.equals(dependentValue)) {
            throw new FPParserException("PROPERTY_ERROR",
                    property.getKey() + " can only exist if " + dependentKey + " is \"" + dependentValue + "\"", element);
        }

        String actualPropertyValue = element.getAttribute(property.getKey());
        if (actualPropertyValue == null) {
            throw new FPParserException("PROPERTY_ERROR",
                    property.getKey() + " can cannot be empty if " + dependentKey + " is \"" + dependentValue + "\"", element);
        }
    }


    /**
     * Check if the actual value implies the given one.
     * The actual can be:
     * 1. absent
     * 2. implied value
     * 3. non-implied value
     *
     * @param element a fpp element
     * @param property property metadata
     * @throws FPParserException exception will be thrown when the parser catches
     */
    public static void checkImplication(final FPElement element, final Map.Entry<String, FPPropertyMetadata> property) throws FPParserException {
        String implications = getAttribute(property, IMPLICATION);
        String actualValue = element.getAttribute(property.getKey());

        for(String implication : implications.split(",")) {
            String[] items = implication.split("=>");
            String implicationKey = items[0].split("=")[0];
            String implicationVal = items[0].split("=")[1];
            String desiredVal = items[1];

            String actualImplVal = element.getAttribute(implicationKey);

            // If there is no value of implication given, there won't be any effect
            if (actualImplVal == null) {
                continue;
            }

            // Check is the value is implied
            if (actualImplVal.equals(implicationVal)) {
                // If desired value is the same as the given one, then it's correct
                if (desiredVal.equals(actualValue)) {
                    continue;
                }
                else {
                    // If desired value is not the same, then error
                    throw new FPParserException("PROPERTY_ERROR",
                            property.getKey() + " should be " + desiredVal + " if " + implicationKey + " is " + implicationVal, element);
                }
            }
        }
    }

    private static boolean isRequired(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(REQUIRED) &&
                getAttribute(entry, REQUIRED).equalsIgnoreCase(TRUE);
    }

    private static boolean hasDependency(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(DEPENDENCY);
    }

    private static boolean hasImplication(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(IMPLICATION);
    }

    private static boolean hasType(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(TYPE);
    }

    private static boolean hasRegex(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(REGEX);
    }

    private static boolean hasEnum(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(ENUM);
    }

    private static boolean hasDefault(final Map.Entry<String, FPPropertyMetadata> entry) {
        return entry.getValue().getPropertyMap().containsKey(DEFAULT);
    }

    private static String getAttribute(final Map.Entry<String, FPPropertyMetadata> entry, final String attribute) {
        return entry.getValue().getPropertyMap().get(attribute);
    }
}
