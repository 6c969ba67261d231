/* Stand-in for part of the Acme library (org.valrilor): sets unifiable user data */
package org.valrilor.acme.model.command;

public interface IAcmeUnifiableElementExtensionCommand extends IAcmeUserDataCommand {
}
