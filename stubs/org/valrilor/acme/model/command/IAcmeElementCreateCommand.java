/* Stand-in for part of the Acme library (org.valrilor): a command that creates an element with properties */
package org.valrilor.acme.model.command;

public interface IAcmeElementCreateCommand<T> extends IAcmeCommand<T> {
}
