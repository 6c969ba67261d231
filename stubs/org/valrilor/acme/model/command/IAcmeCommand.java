/* Stand-in for part of the Acme library (org.valrilor): a command that edits a model when executed */
package org.valrilor.acme.model.command;

import org.valrilor.acme.core.exception.AcmeException;

public interface IAcmeCommand<T> {
    T execute() throws AcmeException;
}
