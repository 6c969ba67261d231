/* Stand-in for part of the Acme library (org.valrilor): visits the elements of a model */
package org.valrilor.acme.element;

import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.representation.IAcmeRepresentation;

/**
 * Visits the elements of a model. Every method does nothing by default.
 */
public interface IAcmeElementVisitor {
    default void preVisit(IAcmeElement element, Object data) throws AcmeVisitorException {
    }

    default void postVisit(IAcmeElement element, Object data) throws AcmeVisitorException {
    }

    default Object visitIAcmeFamily(IAcmeFamily family, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeSystem(IAcmeSystem system, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeComponent(IAcmeComponent component, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeConnector(IAcmeConnector connector, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmePort(IAcmePort port, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeRole(IAcmeRole role, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeGroup(IAcmeGroup group, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeGenericElement(IAcmeGenericElementInstance element, Object data)
            throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeElementType(IAcmeElementType<?, ?> type, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeAttachment(IAcmeAttachment attachment, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeProperty(IAcmeProperty property, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmePropertyType(IAcmePropertyType type, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeDesignRule(IAcmeDesignRule rule, Object data) throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeDesignAnalysisDeclaration(IAcmeDesignAnalysisDeclaration analysis, Object data)
            throws AcmeVisitorException {
        return null;
    }

    default Object visitIAcmeRepresentation(IAcmeRepresentation representation, Object data)
            throws AcmeVisitorException {
        return null;
    }
}
