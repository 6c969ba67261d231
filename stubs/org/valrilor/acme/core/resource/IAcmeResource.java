/* Stand-in for part of the Acme library (org.valrilor): a resource: one model and the environment its errors are registered in */
package org.valrilor.acme.core.resource;

import org.valrilor.acme.model.IAcmeModel;
import org.valrilor.standalone.environment.StandaloneEnvironment;

public interface IAcmeResource {
    IAcmeModel getModel();

    StandaloneEnvironment getEnvironment();
}
