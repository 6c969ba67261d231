/* Stand-in for part of the Acme library (org.valrilor): a named design analysis of a family */
package org.valrilor.acme.element;

import org.valrilor.acme.rule.IAcmeDesignAnalysis;

public interface IAcmeDesignAnalysisDeclaration extends IAcmeElement {
    IAcmeDesignAnalysis getDesignAnalysis();
}
