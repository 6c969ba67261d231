/* Stand-in for part of the Acme library (org.valrilor): a unified-model command that runs local-model commands */
package org.valrilor.basicmodel.model.command.passthrough;

import java.util.Collections;
import java.util.List;

import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.basicmodel.model.AcmeUnificationManager;

/**
 * A command of the unified model that makes its edit through commands of the local model. The
 * unified model's elements are the local ones (see {@link AcmeUnificationManager}), so executing
 * it runs the local commands and hands back the result as it is.
 */
public abstract class PassthroughCommand<T> implements IAcmeCommand<T> {
    private final IAcmeCommandFactory factory;
    private final AcmeUnificationManager unificationManager;
    private final List<IAcmeCommand<?>> underlyingCommands;

    protected PassthroughCommand(IAcmeCommandFactory factory, AcmeUnificationManager unificationManager,
            IAcmeCommand<? extends T> underlyingCommand) {
        this.factory = factory;
        this.unificationManager = unificationManager;
        this.underlyingCommands = Collections.singletonList(underlyingCommand);
    }

    public IAcmeCommand<?> getUnderlyingCommand() {
        return underlyingCommands.get(0);
    }

    public List<IAcmeCommand<?>> getUnderlyingCommands() {
        return underlyingCommands;
    }

    /**
     * Executes the local commands in order.
     *
     * @return the unified variant of the first one's result
     */
    @SuppressWarnings("unchecked")
    @Override
    public T execute() throws AcmeException {
        Object result = null;
        for (IAcmeCommand<?> command : underlyingCommands) {
            Object r = command.execute();
            result = command == underlyingCommands.get(0) ? r : result;
        }
        return (T) unificationManager.getUnifiedVariant(result);
    }

    @Override
    public IAcmeCommandFactory getCommandFactory() {
        return factory;
    }
}
