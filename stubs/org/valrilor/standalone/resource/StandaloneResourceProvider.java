/* Stand-in for part of the Acme library (org.valrilor): hands out resources read from Armani text */
package org.valrilor.standalone.resource;

import java.io.IOException;
import java.io.InputStream;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.core.resource.ParsingFailureException;

public class StandaloneResourceProvider {
    private static final StandaloneResourceProvider INSTANCE = new StandaloneResourceProvider();

    public static StandaloneResourceProvider instance() {
        return INSTANCE;
    }

    /**
     * Parses Armani text into a new resource.
     *
     * @throws ParsingFailureException when the text does not parse
     */
    public IAcmeResource acmeResourceForObject(InputStream in) throws ParsingFailureException, IOException {
        throw new ParsingFailureException("No Armani parser in this build");
    }

    public void releaseResource(IAcmeResource resource) {
    }
}
