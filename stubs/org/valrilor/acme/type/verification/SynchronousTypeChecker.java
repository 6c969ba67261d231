/* Stand-in for part of the Acme library (org.valrilor): the design-rule checker */
package org.valrilor.acme.type.verification;

import java.util.ArrayList;
import java.util.List;
import org.valrilor.acme.model.IAcmeModel;
import org.valrilor.acme.type.IAcmeSynchronousTypeChecker;

public class SynchronousTypeChecker implements IAcmeSynchronousTypeChecker {
    private final List<IAcmeModel> models = new ArrayList<>();

    @Override
    public void registerModel(IAcmeModel model) {
        models.add(model);
    }

    @Override
    public void typecheckAllModelsNow() {
    }
}
