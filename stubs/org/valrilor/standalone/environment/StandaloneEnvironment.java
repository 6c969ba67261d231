/* Stand-in for part of the Acme library (org.valrilor): the environment that holds the registered errors */
package org.valrilor.standalone.environment;

import java.util.LinkedHashSet;
import java.util.Set;
import org.valrilor.acme.environment.error.AcmeError;

public class StandaloneEnvironment {
    private static final StandaloneEnvironment INSTANCE = new StandaloneEnvironment();

    private final Set<AcmeError> errors = new LinkedHashSet<>();

    public static StandaloneEnvironment instance() {
        return INSTANCE;
    }

    public void registerError(AcmeError error) {
        errors.add(error);
    }

    public Set<AcmeError> getAllRegisteredErrors() {
        return new LinkedHashSet<>(errors);
    }

    public void disposeAllErrors() {
        errors.clear();
    }
}
