/* Stand-in for part of the Acme library (org.valrilor): hands out resources read from Armani text */
package org.valrilor.standalone.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.core.resource.ParsingFailureException;
import org.valrilor.acme.core.resource.RegionManager;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.armani.LPResource;
import org.valrilor.armani.builder.AcmeBuilder;
import org.valrilor.armani.parser.ASTAcmeCompUnit;
import org.valrilor.armani.parser.ArmaniBuildingError;
import org.valrilor.armani.parser.ArmaniParser;
import org.valrilor.armani.parser.ParseException;
import org.valrilor.armani.visitor.ArmaniParserVisitorException;
import org.valrilor.basicmodel.model.AcmeModel;

/**
 * Reads Armani text into new resources. It keeps none of them: a resource lives as long as its
 * users hold it.
 */
public class StandaloneResourceProvider {
    private static final StandaloneResourceProvider INSTANCE = new StandaloneResourceProvider();

    public static StandaloneResourceProvider instance() {
        return INSTANCE;
    }

    /**
     * Parses a compilation unit (UTF-8) and builds it into the model of a new resource.
     *
     * @throws ParsingFailureException when the text does not parse or a declaration cannot be
     *         built; its message lists the errors, one a line
     */
    public IAcmeResource acmeResourceForObject(InputStream in) throws ParsingFailureException, IOException {
        ArmaniParser parser = new ArmaniParser(in, "UTF-8");
        ASTAcmeCompUnit unit;
        try {
            unit = parser.AcmeCompUnit();
        } catch (ParseException e) {
            throw new ParsingFailureException(new ArmaniBuildingError(e).toString());
        }
        if (!parser.getParseErrors().isEmpty()) {
            throw new ParsingFailureException(
                    parser.getParseErrors().stream().map(Object::toString).collect(Collectors.joining("\n")));
        }
        LPResource resource = new LPResource();
        resource.setModel(new AcmeModel(resource, true));
        List<AcmeError> errors = new ArrayList<>();
        AcmeBuilder builder = new AcmeBuilder();
        builder.setFeedbackStores(new RegionManager(), errors);
        try {
            unit.jjtAccept(builder, resource.getModel());
        } catch (ArmaniParserVisitorException e) {
            throw new ParsingFailureException(e.getMessage());
        }
        if (!errors.isEmpty()) {
            throw new ParsingFailureException(
                    errors.stream().map(AcmeError::getMessageText).collect(Collectors.joining("\n")));
        }
        return resource;
    }

    /**
     * The provider keeps no resources, so there is nothing to forget: the resource's model and
     * environment stay usable.
     */
    public void releaseResource(IAcmeResource resource) {
    }
}
