/* Stand-in for part of the Acme library (org.valrilor): converts model parts to and from the text of a model language */
package org.valrilor.acme.core.resource;

import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.property.IAcmePropertyValue;
import org.valrilor.acme.rule.node.IExpressionNode;

/**
 * Reads property values from text, and writes values, properties, property types and rule
 * expressions as text.
 */
public interface IAcmeLanguageHelper {
    IAcmePropertyValue propertyValueFromString(String value, RegionManager regionManager) throws Exception;

    String propertyValueToString(IAcmePropertyValue value, RegionManager regionManager);

    String propertyToString(IAcmeProperty property, RegionManager regionManager);

    /**
     * @return the property as an entry of a {@code << >>} block
     */
    String blockPropertyToString(IAcmeProperty property, RegionManager regionManager);

    String propertyTypeToString(IAcmePropertyType type);

    String expressionNodeToString(IExpressionNode node);
}
