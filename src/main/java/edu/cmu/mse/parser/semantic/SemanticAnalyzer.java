package edu.cmu.mse.parser.semantic;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPPipe;
import edu.cmu.mse.model.FPSymbolTable;

import java.util.List;

/**
 * Run the reference, type and metadata checks on a parsed namespace.
 */
public class SemanticAnalyzer {
    public static void analyze(final FPNamespace namespace, final FPSymbolTable st) throws FPParserException {
        // Get connectors
        List<FPPipe> pipes = namespace.getPipes();
        FPReferenceChecker.referenceChecking(st, pipes);
        FPTypeChecker.typeChecking(st);
        FPMetadataChecker.metadataChecking(namespace);
    }
}
