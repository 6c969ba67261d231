/* Stand-in for part of the Acme library (org.valrilor): sets user data of an element */
package org.valrilor.basicmodel.model.command;

import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeUserDataCommand;
import org.valrilor.acme.model.util.UMElement;
import org.valrilor.basicmodel.element.AcmeElement;
import org.valrilor.basicmodel.model.AcmeModel;

public class AcmeUserDataCommand implements IAcmeUserDataCommand {
    private final IAcmeCommandFactory factory;
    private final AcmeElement elementBearer;
    private final String key;
    private final IAcmeElementExtension value;

    /**
     * @param factory the command factory that made the command, or null
     */
    public AcmeUserDataCommand(Object factory, AcmeModel model, AcmeElement elementBearer, String key,
            IAcmeElementExtension value) {
        this.factory = (IAcmeCommandFactory) factory;
        this.elementBearer = elementBearer;
        this.key = key;
        this.value = value;
    }

    public AcmeElement getElementBearer() {
        return elementBearer;
    }

    public String getKey() {
        return key;
    }

    public IAcmeElementExtension getValue() {
        return value;
    }

    /**
     * Stores the value on the element under the key.
     */
    @Override
    public IAcmeElementExtension execute() {
        ((UMElement) elementBearer).setUserData(key, value);
        return value;
    }

    @Override
    public IAcmeCommandFactory getCommandFactory() {
        return factory;
    }
}
