/*
 * Runs the preprocessing passes in order: implicit ports are added to components first, then
 * connectors lacking an index receive one.
 */
package edu.cmu.mse.parser.preprocessor;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPSymbolTable;

public class Preprocessor {
    public static void process(final FPNamespace namespace,
                               final FPSymbolTable st) throws FPParserException {
        ImplicitPortProcessor.process(namespace, st);
        MissingIndexProcessor.process(namespace, st);

    }
}
