/* Stand-in for part of the Acme library (org.valrilor): an element of a model */
package org.valrilor.acme.element;

import org.valrilor.acme.core.IAcmeNamedObject;
import org.valrilor.acme.core.exception.AcmeVisitorException;
import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.core.globals.AcmeCategory;
import org.valrilor.acme.model.IAcmeCommandFactory;

public interface IAcmeElement extends IAcmeNamedObject {
    AcmeCategory getCategory();

    IAcmeCommandFactory getCommandFactory();

    IAcmeElement getParent();

    IAcmeElementExtension getUserData(String key);

    Object visit(IAcmeElementVisitor visitor, Object data) throws AcmeVisitorException;
}
