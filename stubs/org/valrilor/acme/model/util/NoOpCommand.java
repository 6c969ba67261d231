/* Stand-in for part of the Acme library (org.valrilor): a command that changes nothing */
package org.valrilor.acme.model.util;

import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.command.IAcmeComponentDeleteCommand;
import org.valrilor.acme.model.command.IAcmeConnectorDeleteCommand;
import org.valrilor.acme.model.command.IAcmeGroupDeleteCommand;
import org.valrilor.acme.model.command.IAcmePortDeleteCommand;
import org.valrilor.acme.model.command.IAcmeRoleDeleteCommand;

/**
 * A command that changes nothing, given instead of one that may not be made; its message says
 * why.
 */
public abstract class NoOpCommand<T> implements IAcmeCommand<T> {
    private final IAcmeCommandFactory factory;
    private final String message;

    protected NoOpCommand(IAcmeCommandFactory factory, String message) {
        this.factory = factory;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public T execute() {
        return null;
    }

    @Override
    public IAcmeCommandFactory getCommandFactory() {
        return factory;
    }

    public static class CompCmd extends NoOpCommand<IAcmeComponent> implements IAcmeComponentDeleteCommand {
        public CompCmd(IAcmeCommandFactory factory, String message) {
            super(factory, message);
        }
    }

    public static class PortCmd extends NoOpCommand<IAcmePort> implements IAcmePortDeleteCommand {
        public PortCmd(IAcmeCommandFactory factory, String message) {
            super(factory, message);
        }
    }

    public static class ConnCmd extends NoOpCommand<IAcmeConnector> implements IAcmeConnectorDeleteCommand {
        public ConnCmd(IAcmeCommandFactory factory, String message) {
            super(factory, message);
        }
    }

    public static class RoleCmd extends NoOpCommand<IAcmeRole> implements IAcmeRoleDeleteCommand {
        public RoleCmd(IAcmeCommandFactory factory, String message) {
            super(factory, message);
        }
    }

    public static class GpCmd extends NoOpCommand<IAcmeGroup> implements IAcmeGroupDeleteCommand {
        public GpCmd(IAcmeCommandFactory factory, String message) {
            super(factory, message);
        }
    }
}
