/* Stand-in for part of the Acme library (org.valrilor): an element of a model */
package org.valrilor.acme.element;

import org.valrilor.acme.core.IAcmeNamedObject;
import org.valrilor.acme.model.IAcmeCommandFactory;

public interface IAcmeElement extends IAcmeNamedObject {
    IAcmeCommandFactory getCommandFactory();
}
