package edu.cmu.mse.parser.semantic;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPSymbolTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Check types.
 * This class performs as follows:
 * 1. Check declared type
 * 2. Verify if the declared type exists
 * 3. Pass the type declaration to further access
 */
public class FPTypeChecker {
    public static void typeChecking(final FPSymbolTable st) throws FPParserException {
        symbolTableDeclaredTypeChecking(st);
    }

    /**
     * Translate type declared in elements to its symbols declaration.
     * Known checked issues:
     * 1. Error if component type is invalid
     * 2. Error if subsystem port type is invalid
     * 3. Error if port type is invalid
     * 4. Error if argument data type is invalid
     * @param st global symbol table
     * @throws FPParserException parser error
     */
    private static void symbolTableDeclaredTypeChecking(final FPSymbolTable st) throws FPParserException {
        List<FPSymbolTable> queue = new ArrayList<>();
        List<FPSymbolTable> next = new ArrayList<>();
        queue.add(st);

        while (!queue.isEmpty()) {
            FPSymbolTable entry = queue.remove(0);

            String type = entry.getElement().getAttribute("type");

            if (entry.getElementType().equalsIgnoreCase("instance")) {
                FPSymbolTable symbol = getInstanceType(st, type, Arrays.asList("component"));
                if (symbol == null) {
                    throw new FPParserException("INVALID_ELEMENT_TYPE",
                            "Invalid component \"" + type + "\"", entry.getElement());
                }
                entry.getElement().addAttribute("type", symbol.getElementNameWithNamespace());
            }
            else if (entry.getElementType().equalsIgnoreCase("sub_port_instance")) {
                FPSymbolTable symbol = getInstanceType(st, type, Arrays.asList("sub_port_type"));
                if (symbol == null) {
                    throw new FPParserException("INVALID_ELEMENT_TYPE",
                            "Invalid subsystem port type \"" + type + "\"", entry.getElement());
                }
                entry.getElement().addAttribute("type", symbol.getElementNameWithNamespace());
            }
            else if (entry.getElementType().equalsIgnoreCase("port")) {
                FPSymbolTable symbol = getInstanceType(st, type, Arrays.asList("port_type"));
                if (symbol == null) {
                    throw new FPParserException("INVALID_ELEMENT_TYPE",
                            "Invalid port type \"" + type + "\"", entry.getElement());
                }
                entry.getElement().addAttribute("type", symbol.getElementNameWithNamespace());
            }
            else if (entry.getElementType().equalsIgnoreCase("arg")) {
                FPSymbolTable symbol = getInstanceType(st, type, Arrays.asList("data_type", "enum"));
                if (symbol == null) {
                    throw new FPParserException("INVALID_ELEMENT_TYPE",
                            "Invalid data type \"" + type + "\"", entry.getElement());
                }
                entry.getElement().addAttribute("type", symbol.getElementNameWithNamespace());
            }

            next.addAll(entry.getChildren().values());
            if (queue.isEmpty()) {
                queue.addAll(next);
                next.clear();
            }
        }
    }

    /**
     * Get the symbol of certain types of declaration.
     * The type can be class name, type name, or element symbol.
     * If we are checking sub_port_instance, the class can only include sub_port_type.
     * @param st symbol table of the object
     * @param name class name or type name
     * @param targetTypes a list of intended types
     * @return the symbol table of the instance, otherwise null
     */
    private static FPSymbolTable getInstanceType(final FPSymbolTable st, final String name, final List<String> targetTypes) {
        List<FPSymbolTable> queue = new ArrayList<>();
        List<FPSymbolTable> next = new ArrayList<>();
        queue.add(st);

        while (!queue.isEmpty()) {
            FPSymbolTable entry = queue.remove(0);

            // Make sure the type matches. The name could be a symbol (full name) or a single element name.
            if (targetTypes.contains(entry.getElementType())) {
                if ((name.contains(".") && entry.getElementSymbolWithNamespace().split("\\$")[0].equals(name)) ||
                        (!name.contains(".") && entry.getElementSymbol().split("\\$")[0].equals(name))) {
                    return entry;
                }
            }

            next.addAll(entry.getChildren().values());
            if (queue.isEmpty()) {
                queue.addAll(next);
                next.clear();
            }
        }

        return null;
    }
}
