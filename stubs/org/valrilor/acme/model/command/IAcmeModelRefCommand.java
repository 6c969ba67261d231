/* Stand-in for part of the Acme library (org.valrilor): the model ref command */
package org.valrilor.acme.model.command;

public interface IAcmeModelRefCommand extends IAcmeCommand<String> {
}
