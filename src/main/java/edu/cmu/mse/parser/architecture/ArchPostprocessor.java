package edu.cmu.mse.parser.architecture;

import edu.cmu.mse.common.error.FPError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.valrilor.acme.environment.error.AcmeError;
import org.valrilor.basicmodel.core.AcmeIntValue;
import org.valrilor.basicmodel.core.AcmeStringValue;
import org.valrilor.basicmodel.element.AcmeComponent;
import org.valrilor.basicmodel.element.AcmeConnector;
import org.valrilor.basicmodel.element.AcmeDesignRule;
import org.valrilor.basicmodel.element.AcmePort;

/**
 * ACME model post-processor for converting the ACME model internal error
 * to external error
 *
 */
public class ArchPostprocessor {
    /**
     * Convert the language internal error to external error which contains the file name
     * and the line number.
     *
     * @param   archErrors  errors contained in the ACME model
     * @return              formalized error
     */
    public static Set<FPError> process(Set<? extends AcmeError> archErrors) {
        Set<FPError> errorMsgs = new HashSet<FPError>();

        for (AcmeError error : archErrors) {
            int line = -1;
            String file = "";
            List<? extends AcmeError> errors = error.getCausedByList();

            switch (error.getSource().getClass().getName()) {
                case "org.valrilor.basicmodel.element.AcmeComponent":
                    line = ((AcmeIntValue) ((AcmeComponent) error.getSource())
                            .getProperty("LineNumber").getValue()).getValue();
                    file = ((AcmeStringValue) ((AcmeComponent) error.getSource())
                            .getProperty("FileName").getValue()).getValue();
                    errorMsgs.addAll(getErrorMessage(errors, file, line));
                    break;
                case "org.valrilor.basicmodel.element.AcmePort":
                    line = ((AcmeIntValue) ((AcmePort) error.getSource())
                            .getProperty("LineNumber").getValue()).getValue();
                    file = ((AcmeStringValue) ((AcmePort) error.getSource())
                            .getProperty("FileName").getValue()).getValue();
                    errorMsgs.addAll(getErrorMessage(errors, file, line));
                    break;
                case "org.valrilor.basicmodel.element.AcmeConnector":
                    line = ((AcmeIntValue) ((AcmeConnector) error.getSource())
                            .getProperty("LineNumber").getValue()).getValue();
                    file = ((AcmeStringValue) ((AcmeConnector) error.getSource())
                            .getProperty("FileName").getValue()).getValue();
                    errorMsgs.addAll(getErrorMessage(errors, file, line));
                    break;
                default:
                    break;
            }
        }

        return errorMsgs;
    }

    /**
     * Convert all the multiple depth cause to external error
     *
     * @param   causes  error causes
     * @param   file    file name
     * @param   line    line number
     * @return          external error
     */
    public static Set<FPError> getErrorMessage(List<? extends AcmeError> causes, String file, int line) {
        Set<FPError> errorMsgs = new HashSet<FPError>();

        for (AcmeError cause : causes) {
            if (cause.getCausedByList().size() > 0) {
                errorMsgs.addAll(getErrorMessage(cause.getCausedByList(), file, line));
            }

            if (cause.getSource().getClass().equals(AcmeDesignRule.class)) {
                errorMsgs.add(new FPError("ACME_MODEL_FAIL",
                        formalizedName(((AcmeDesignRule) cause.getSource()).getName()),
                        file, line));
            }
        }

        return errorMsgs;
    }

    /**
     * Convert a camel-case design rule name into a readable phrase
     *
     * @param   name    original rule name
     * @return          formalized name
     */
    private static String formalizedName(String name) {
        StringBuilder sb = new StringBuilder();

        sb.append(Character.toUpperCase(name.charAt(0)));

        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                sb.append(" " + Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
