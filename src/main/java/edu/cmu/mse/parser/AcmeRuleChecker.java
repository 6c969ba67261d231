package edu.cmu.mse.parser;

import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.common.logger.Logger;
import edu.cmu.mse.common.logger.LoggerHelper;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPSymbolTable;
import edu.cmu.mse.parser.preprocessor.Preprocessor;
import edu.cmu.mse.parser.semantic.SemanticAnalyzer;
import edu.cmu.mse.parser.syntax.SyntaxAnalyzer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point for architectural rule checking. A set of source files will be parsed.
 * A list of checker for each phase will be run on the AST, followed by the architectural rule checks.
 */
public class AcmeRuleChecker {

    /**
     * The models parsed and created by parser
     */
    private static HashMap<String, FPNamespace> models;

    /**
     * Main entrance for the checker. Currently it accepts a set of source files. The last parameter is the
     * destination path.
     *
     * @param args the program arguments
     */
    public static void main(String[] args) {
        if (args.length <= 1) {
            System.out.println("Please specify destination.");
            System.exit(0);
        }
        parse(Arrays.copyOfRange(args, 0, args.length - 1),
                args[args.length - 1],
                true);
        System.exit(0);
    }

    /**
     * Parses the given array of strings. It has a list of string called sourceFiles, each of which is a path to where
     * the source file(s) is located. The print flag is a boolean which turns on/off the debug output.
     *
     * @param sourceFiles a list of directory path including source files
     * @param outputPath the destination path (not used by this checker)
     * @param print a boolean value for printing debug output
     * @return set of errors occurred
     */
    public static Set<FPError> parse(String[] sourceFiles, String outputPath, boolean print) {
        long before = System.currentTimeMillis();
        Set<FPError> errors = new HashSet<>();
        Logger logger = LoggerHelper.getLogger();

        if (!print) {
            // disable logging if not printing
            logger.enableDebug(false);
        }
        logger.debug("--------START OF OUTPUT--------");

        try {

            models = new HashMap<>();

            FPSymbolTable fullST = new FPSymbolTable();
            // read all files
            for (int i = 0; i < sourceFiles.length; i++) {
                List<File> files = FPParser.readDirectory(sourceFiles[i]);
                for (File file : files) {

                    // syntactical analysis
                    Object[] objs;
                    try (FileReader reader = new FileReader(file)) {
                        objs = new SyntaxAnalyzer(reader, file.getName()).parse();
                    }
                    FPNamespace namespace = (FPNamespace) objs[0];
                    FPSymbolTable st = (FPSymbolTable) objs[1];

                    fullST.addSymbolTable(st);

                    String modelName = namespace.getAttribute("name");
                    if (models.containsKey(modelName)) {
                        models.get(modelName).addModel(namespace);
                    } else {
                        models.put(modelName, namespace);
                    }
                }
            }

            // iterate over all elements and run pre-processing

            for (Map.Entry<String, FPNamespace> item : models.entrySet()) {
                Preprocessor.process(item.getValue(), fullST);
            }

            LoggerHelper.getLogger().debug("===============================");
            // iterate over all elements and run semantic checking

            for (Map.Entry<String, FPNamespace> item : models.entrySet()) {
                SemanticAnalyzer.analyze(item.getValue(), fullST);
            }

            // architectural rule checking
            errors = FPParser.checkArchRule(new ArrayList<>(models.values()), fullST);

        } catch (FPParserException e) {
            logger.error(e.getMessage());
            errors.add(e.getError());
        } catch (IOException e) {
            logger.error(e.getMessage());
            errors.add(new FPError("IO_EXCEPTION", e.getMessage()));
        }
        logger.debug("time spend: " + (System.currentTimeMillis() - before) + "ms");
        logger.debug("--------END OF OUTPUT--------\n");
        return errors;
    }
}
