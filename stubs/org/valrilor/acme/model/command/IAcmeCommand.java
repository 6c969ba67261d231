/* Stand-in for part of the Acme library (org.valrilor): a command that edits a model when executed */
package org.valrilor.acme.model.command;

import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.model.IAcmeCommandFactory;

public interface IAcmeCommand<T> {
    /**
     * Makes the edit.
     *
     * @return what the edit made or changed
     */
    T execute() throws AcmeException;

    IAcmeCommandFactory getCommandFactory();
}
