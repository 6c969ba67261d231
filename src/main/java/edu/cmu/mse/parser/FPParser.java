package edu.cmu.mse.parser;

import edu.cmu.mse.common.error.FPError;
import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.common.logger.Logger;
import edu.cmu.mse.common.logger.LoggerHelper;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPSymbolTable;
import edu.cmu.mse.parser.architecture.ArchRuleChecker;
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
 * Parser is the main entrance for parsing process. A set of source files will be parsed.
 * A list of checker for each phase will be run on the AST.
 */
public class FPParser {

    /**
     * The models parsed and created by parser
     */
    private static HashMap<String, FPNamespace> models;

    /**
     * Main entrance for parser. Currently it accepts a set of source files. The last parameter is the
     * directory path for the reference language files.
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
     * the source file(s) is located. The outputPath is the path for model files in reference language. The
     * print flag is a boolean which turns on/off the debug output.
     *
     * @param sourceFiles a list of directory path including source files
     * @param outputPath the path for model files in reference language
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
                List<File> files = readDirectory(sourceFiles[i]);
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
                LoggerHelper.getLogger().debug(item.getKey() + " are pre-processed");
            }

            LoggerHelper.getLogger().debug("===============================");
            // iterate over all elements and run semantic checking
            for (Map.Entry<String, FPNamespace> item : models.entrySet()) {
                SemanticAnalyzer.analyze(item.getValue(), fullST);
                LoggerHelper.getLogger().debug("Semantic checking passed for " + item.getKey());
            }

            // generate reference files
            if (errors.isEmpty()) {
                generateRefLangFiles(outputPath);
            }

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

    /**
     * Generates the reference language files for the parsed models. By default, the format
     * of reference language file is XML.
     *
     * @param outputPath the path of the folder which contains reference files
     * @throws FPParserException parser exceptions
     */
    private static void generateRefLangFiles(String outputPath) throws FPParserException {
        RepLangGenerator repLangGen = new RepLangGenerator();
        File outputDirectory = new File(outputPath);
        for (Map.Entry<String, FPNamespace> item : models.entrySet()) {
            repLangGen.generateXML(
                    item.getValue(),
                    outputDirectory.getAbsolutePath() + File.separator + item.getKey() + ".xml");
        }
    }

    /**
     * Run architectural checking on the given model. It performs a list of architectural rule checking.
     *
     * @param namespaces the namespace model to be examined
     * @param fullST the combined symbol table
     * @return set of errors found
     */
    public static Set<FPError> checkArchRule(List<FPNamespace> namespaces, FPSymbolTable fullST) {
        Logger logger = LoggerHelper.getLogger();

        Set<FPError> errors = ArchRuleChecker.checkRule(namespaces, fullST);

        if (errors.size() > 0) {
            errors.forEach(e -> logger.error(e.getFullMessage()));
        } else {
            logger.debug("Architectural checking passed");
        }

        return errors;
    }

    /**
     * Return the models created by parser
     *
     * @return models
     */
    public static List<FPNamespace> getFPModel() {
        return new ArrayList<>(models.values());
    }

    /**
     * Read all files in the given directory and its subdirectories with extension ".fpp". It takes the path as a
     * single parameter and returns a list of files. If the path points to a file instead, it returns
     * a list with only that file inside.
     *
     * @param dir directory path
     * @return a list of files
     */
    public static List<File> readDirectory(String dir) {
        File folder = new File(dir);
        List<File> res = new ArrayList<File>();
        if (folder.isFile()) {
            res.add(folder);
            return res;
        }
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles == null) return res;
        for (int i = 0; i < listOfFiles.length; i++) {
            if (listOfFiles[i].isFile() && listOfFiles[i].getName().endsWith(".fpp")) {
                res.add(listOfFiles[i]);
            } else if (listOfFiles[i].isDirectory()) {
                res.addAll(readDirectory(listOfFiles[i].getAbsolutePath()));
            }
        }
        return res;
    }
}
