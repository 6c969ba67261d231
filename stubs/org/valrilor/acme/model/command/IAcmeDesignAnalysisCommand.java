/* Stand-in for part of the Acme library (org.valrilor): the design analysis command */
package org.valrilor.acme.model.command;

import org.valrilor.acme.element.IAcmeDesignAnalysisDeclaration;

public interface IAcmeDesignAnalysisCommand extends IAcmeCommand<IAcmeDesignAnalysisDeclaration> {
}
