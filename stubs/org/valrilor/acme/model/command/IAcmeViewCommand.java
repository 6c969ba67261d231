/* Stand-in for part of the Acme library (org.valrilor): the view command */
package org.valrilor.acme.model.command;

public interface IAcmeViewCommand extends IAcmeCommand<Object> {
}
