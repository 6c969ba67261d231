package edu.cmu.mse.parser.semantic;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPConnection;
import edu.cmu.mse.model.FPConnector;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPMap;
import edu.cmu.mse.model.FPPipe;
import edu.cmu.mse.model.FPSymbolTable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FPReferenceChecker {
    public static void referenceChecking(final FPSymbolTable st, List<FPPipe> pipes) throws FPParserException {
        symbolTableChecking(st);
        checkConnection(pipes, st);
    }

    private static void symbolTableChecking(final FPSymbolTable st) throws FPParserException {
        instanceUniqnessChecking(st);
    }

    /**
     * Check if instances have duplicate base IDs.
     * @param st the symbol table
     * @throws FPParserException parser error in case of duplicate
     */
    private static void instanceUniqnessChecking(final FPSymbolTable st) throws FPParserException {
        List<FPElement> instances = st.getElementByType("instance");
        Set<String> baseIDs = new HashSet<>();

        for (FPElement element : instances) {
            String baseid = element.getAttribute("base_id");
            if (baseid != null && baseIDs.contains(baseid)) {
                throw new FPParserException("INVALID_SYNTAX", "Duplicated base id: " + baseid, element);
            }

            baseIDs.add(baseid);
        }
    }

    /**
     * Check if the element of the connection exists.
     * Check if the connection has any elements whose type is not allowed to build connection.
     * Establish connections between elements.
     * @param pipes the connections
     * @throws FPParserException parser error
     */
    private static void checkConnection(List<FPPipe> pipes, final FPSymbolTable st) throws FPParserException {
        for (FPPipe pipe : pipes) {
            // Check if the element is declared
            checkConnector(pipe.getSourceConnector(), st);
            checkConnector(pipe.getTargetConnector(), st);

            // Check if the direction of map is correct
            if (pipe instanceof FPMap) {
                FPSymbolTable from = buildConnector(pipe.getSourceConnector(), st, "from");
                FPSymbolTable to = buildConnector(pipe.getTargetConnector(), st, "to");
                checkMapDirection(pipe, from, to);
            }
            else if (pipe instanceof FPConnection) {
                buildConnector(pipe.getSourceConnector(), st, "source");
                buildConnector(pipe.getTargetConnector(), st, "target");
            }
        }
    }

    private static void checkConnector(final FPConnector connector, final FPSymbolTable st) throws FPParserException {
        String elementName = connector.getConnectorId();
        FPSymbolTable elementST = st.searchElement(elementName);
        if (elementST == null) {
            throw new FPParserException("ELEMENT_DOES_NOT_EXIST",
                    elementName + " is not defined", connector);
        }
    }

    /**
     * Check the direction of map.
     * Map can go from parent level to child level.
     * Map cannot go from a child level to parent level.
     * @param map the map
     * @param from the element symbol table whose level is higher
     * @param to the element symbol table whose level is lower
     * @throws FPParserException the exception class
     */
    private static void checkMapDirection(final FPPipe map, final FPSymbolTable from, final FPSymbolTable to)
            throws FPParserException {
        FPConnector fromConnector = map.getSourceConnector();
        FPConnector toConnector = map.getTargetConnector();

        if (fromConnector.isEndConnector() && toConnector.isEndConnector()) {
            throw new FPParserException("INVALID_ELEMENT_TYPE",
                    "Cannot map from instance to instance", map);
        }
        // End connect is at deeper level
        else if (fromConnector.isEndConnector()) {
            map.swapConnector();
        }
        else if (from.getLevel() > to.getLevel()){
            // from should have a higher level
            map.swapConnector();
        }
    }

    /**
     * Add element to connector and return the element's symbol table.
     * @param connector the connector to add element. If it is an instance connector, need to add ID as well
     * @param st the symbol table
     * @param type connector type. "from" or "to" in Map; "source" or "target" in Connection
     * @return the element's symbol table, or its parent's for a sub_port_instance
     * @throws FPParserException the exception class
     */
    private static FPSymbolTable buildConnector(final FPConnector connector, final FPSymbolTable st, final String type)
            throws FPParserException {
        connector.setElementType(type);

        String[] items = connector.getConnectorId().split("\\.");
        FPSymbolTable symbol = st.searchElement(items[0]);
        String sourceType = symbol.getElementType();

        if (sourceType.equals("instance")) {
            connector.setComponentConnector(items[0], items[1]);
        }
        else if (sourceType.equals("subsystem")) {
            // sub_instance.port or sub_instance.sub_port_instance.port
            if (items.length == 2) {
                connector.setSubportConnector(items[0], items[1]);
            }
            else {
                connector.setSubportConnector(items[0], items[1],items[2]);
            }
        }
        else if (sourceType.equals("sub_port_instance")) {
            // sub_port_instance.port
            FPSymbolTable parent = symbol.getParent();
            connector.setSubportConnector(parent.getElement().getName(), items[0], items[1]);
            return parent;
        }

        return symbol;
    }
}
