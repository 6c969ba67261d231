/* Stand-in for part of the Acme library (org.valrilor): checks the design rules of the registered models */
package org.valrilor.acme.type;

import org.valrilor.acme.model.IAcmeModel;

public interface IAcmeSynchronousTypeChecker {
    void registerModel(IAcmeModel model);

    void typecheckAllModelsNow();
}
