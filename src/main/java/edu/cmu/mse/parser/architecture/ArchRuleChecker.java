package edu.cmu.mse.parser.architecture;

import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.common.logger.LoggerHelper;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPSymbolTable;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.acme.type.IAcmeSynchronousTypeChecker;
import org.valrilor.acme.type.verification.SynchronousTypeChecker;

/**
 * Flow process rule checker based on ACME architectural model
 *
 */
public class ArchRuleChecker {
    /**
     * Rule checking for one namespace by flatten the convoluted connection
     *
     * @param   namespace   model to be parsed
     * @param   st          symbol table
     * @return              warning and error messages
     */
    public static Set<FPError> checkRule(final FPNamespace namespace, FPSymbolTable st) {
        ArchPreprocessor ap = new ArchPreprocessor();
        FPNamespace flatModel = ap.flat(namespace, st);
        return runRuleChecker(flatModel);
    }

    /**
     * Rule checking for multiple namespaces by flatten the convoluted connection
     *
     * @param   namespaces  list of model to be parsed
     * @param   st          symbol table
     * @return              warning and error messages
     */
    public static Set<FPError> checkRule(List<FPNamespace> namespaces, FPSymbolTable st) {
        ArchPreprocessor ap = new ArchPreprocessor();
        FPNamespace flatModel = null;
        for (FPNamespace namespace : namespaces) {
            if (flatModel == null) {
                flatModel = ap.flat(namespace, st);
            } else {
                flatModel.addModel(ap.flat(namespace, st));
            }
        }

        return runRuleChecker(flatModel);
    }

    /**
     * Use ACME rule checker to detect architectural error
     *
     * @param   namespace   flat namespace to be parsed
     * @return              warning and error messages
     */
    private static Set<FPError> runRuleChecker(FPNamespace namespace) {
        IAcmeResource resource = null;
        try {
            resource = ArchModelBuilder.build(namespace, null);
            // clean up for direct parsing
            ArchModelBuilder.reset(resource);

            IAcmeSynchronousTypeChecker checker = new SynchronousTypeChecker();
            checker.registerModel(resource.getModel());
            checker.typecheckAllModelsNow();
            Set<? extends AcmeError> errors = resource.getEnvironment().getAllRegisteredErrors();

            return ArchPostprocessor.process(errors);
        } catch (FPParserException e) {
            LoggerHelper.getLogger().error(e.toString());
        } catch (ConcurrentModificationException e) {
            LoggerHelper.getLogger().error(e.toString());
        } finally {
            if (resource != null) {
                resource.getEnvironment().disposeAllErrors();
            }
        }

        return new HashSet<FPError>() {
            { add(new FPError("ACME_MODEL_FAIL", "Cannot build architectural model")); }
        };
    }
}
