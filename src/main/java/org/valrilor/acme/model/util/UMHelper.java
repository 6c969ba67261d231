package org.valrilor.acme.model.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.core.type.IAcmeRecordType;
import org.valrilor.acme.core.type.IAcmeRecordValue;
import org.valrilor.acme.element.IAcmeAttachment;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeElement;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.model.util.core.UMRecordField;
import org.valrilor.acme.model.util.core.UMRecordValue;
import org.valrilor.acme.model.util.property.UMProperty;
import org.valrilor.acme.model.util.property.UMPropertyType;
import org.valrilor.acme.type.AcmeTypeHelper;

/**
 * Helper class for converting Acme elements into corresponding UM elements.
 * 
 */
public class UMHelper {
    
    /**
     * A single visitor instance is shared by every conversion in this class.
     */
    private static UMCreationVisitor visitor = new UMCreationVisitor();
    
    /**
     * Converts an IAcmeElement into a UM IAcmeElement
     * 
     * @param element Acme element to convert
     * @return Acme UM element, or null if the element kind is not supported
     */
    public static UMElement toUMElement(IAcmeElement element) {
        // The order of these checks decides the branch for an element that implements several of
        // these interfaces.
        if (element instanceof IAcmeComponent) {
            return UMHelper.toUMComponent((IAcmeComponent)element);
        } else if (element instanceof IAcmeConnector) {
            return UMHelper.toUMConnector((IAcmeConnector)element);
        } else if (element instanceof IAcmePort) {
            return UMHelper.toUMPort((IAcmePort)element);
        } else if (element instanceof IAcmeRole) {
            return UMHelper.toUMRole((IAcmeRole)element);
        } else if (element instanceof IAcmeAttachment) {
            IAcmeAttachment att = (IAcmeAttachment)element;
            // Port and role are converted separately. When either conversion fails, so does the
            // attachment's.
            UMPort port = toUMPort(att.getPort());
            UMRole role = toUMRole(att.getRole());
            return port == null || role == null ? null : new UMAttachment(port, role);
        }

        // Also reached for null input, since instanceof is false for null.
        return null;
    }

    /**
     * Converts an IAcmeComponent into a UM IAcmeComponent
     * 
     * @param component Acme component to convert
     * @return Acme UM component
     */
    public static UMComponent toUMComponent(IAcmeComponent component) {
        UMComponent result = null;
        try {
            // Visitor failures are swallowed, so a null result means the conversion failed. The
            // other converters below follow the same rule.
            result = visitor.visitIAcmeComponent(component,null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        return result;
    }

    /**
     * Converts an IAcmeConnector into a UM IAcmeConnector
     * 
     * @param connector Acme connector to convert
     * @return Acme UM connector
     */
    public static UMConnector toUMConnector(IAcmeConnector connector) {
        UMConnector result = null;
        try {
            result = visitor.visitIAcmeConnector(connector, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        return result;
    }

    /**
     * Converts an IAcmePort into a UM IAcmePort
     * 
     * @param port Acme port to convert
     * @return Acme UM port
     */
    public static UMPort toUMPort(IAcmePort port) {
        UMPort result = null;
        try {
            result = visitor.visitIAcmePort(port, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        return result;
    }

    /**
     * Converts an IAcmeRole into a UM IAcmeRole
     * 
     * @param role Acme role to convert
     * @return Acme UM role
     */
    public static UMRole toUMRole(IAcmeRole role) {
        UMRole result = null;
        try {
            result = visitor.visitIAcmeRole(role, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        return result;
    }

    /**
     * Converts an IAcmeComponentType into a UM IAcmeComponentType
     * 
     * @param componentType Acme component type to convert
     * @return Acme UM component type
     */
    public static UMComponentType toUMComponentType(IAcmeComponentType componentType) {
        UMComponentType result = null;
        try {
            result = visitor.visitIAcmeComponentType(componentType, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Converts an IAcmeConnectorType into a UM IAcmeConnectorType
     * 
     * @param connectorType Acme connector type to convert
     * @return Acme UM connector type
     */
    public static UMConnectorType toUMConnectorType(IAcmeConnectorType connectorType) {
        UMConnectorType result = null;
        try {
            result = visitor.visitIAcmeConnectorType(connectorType, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Converts an IAcmePortType into a UM IAcmePortType
     * 
     * @param portType Acme port type to convert
     * @return Acme UM port type
     */
    public static UMPortType toUMPortType(IAcmePortType portType) {
        UMPortType result = null;
        try {
            result = visitor.visitIAcmePortType(portType, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Converts an IAcmeRoleType into a UM IAcmeRoleType
     * 
     * @param roleType Acme role type to convert
     * @return Acme UM role type
     */
    public static UMRoleType toUMRoleType(IAcmeRoleType roleType) {
        UMRoleType result = null;
        try {
            result = visitor.visitIAcmeRoleType(roleType, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Converts an IAcmeProperty into a UM IAcmeProperty
     * 
     * @param property Acme property to convert
     * @return Acme UM property
     */
    public static UMProperty toUMProperty(IAcmeProperty property) {
        UMProperty result = null;
        try {
            result = visitor.visitIAcmeProperty(property, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Converts an IAcmePropertyType into a UM IAcmePropertyType
     * 
     * @param propertyTypeDec Acme property declaration to convert
     * @return Acme UM property declaration
     */
    public static UMPropertyType toUMPropertyType(IAcmePropertyType propertyTypeDec) {
        UMPropertyType result = null;
        try {
            result = visitor.visitIAcmePropertyType(propertyTypeDec, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
        
    }

    /**
     * Converts an IAcmeSystem into a UM IAcmeSystem
     * 
     * @param system Acme system to convert
     * @return Acme UM system
     */
    public static UMSystem toUMSystem(IAcmeSystem system) {
        UMSystem result = null;
        try {
            result = visitor.visitIAcmeSystem(system, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Converts an IAcmeFamily into a UM IAcmeFamily
     * 
     * @param family Acme family to convert
     * @return Acme UM family
     */
    public static UMFamily toUMFamily(IAcmeFamily family) {
        UMFamily result = null;
        try {
            result = visitor.visitIAcmeFamily(family, null);
        } catch (AcmeVisitorException e) {
            // conversion failed; null is returned
        }
        
        return result;
    }

    /**
     * Keyed by field name, so if two fields share a name the later one wins, and the HashMap keeps
     * no field order. Each field is rebuilt as a UMRecordField with the same name, type and value
     * objects.
     */
    private static Map<String,IAcmeRecordField> copyFields ( List<? extends IAcmeRecordField> fieldsToCopy ) {
        Map<String, IAcmeRecordField> fields = new HashMap<String, IAcmeRecordField>();
         
        for (IAcmeRecordField field : fieldsToCopy ) {
            UMRecordField newField  = new UMRecordField(field.getName(),field.getType(),field.getValue());
            fields.put(newField.getName(), newField);
        }
        return fields;
    }
    
    /**
     * Builds a UM record value. A null or field-less record is replaced by the fields declared in
     * the record type t.
     */
    public static UMRecordValue toUMRecordValue ( IAcmeRecordValue rec, IAcmeType t ) {
        UMRecordValue record;
        
        // Example: a record with no fields, whose type declares fields a and b, yields a value
        // holding new fields a and b.
        if ( rec == null || rec.getFields().size() == 0 ) {
            // The type structure of t must be a record type, or the cast throws
            // ClassCastException. t is not consulted when rec has fields.
            IAcmeRecordType type = (IAcmeRecordType)AcmeTypeHelper.extractTypeStructure(t);
            Map<String,IAcmeRecordField> fields = copyFields(type.getFields());
            record = new UMRecordValue(fields);
        } else {
            // Only the record's own fields are copied; fields declared by t but absent from rec
            // are not added.
            record = new UMRecordValue(copyFields(rec.getFields()));
        }
        
        return record;
    }

}
