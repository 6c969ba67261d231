package edu.cmu.mse.parser.architecture;

import edu.cmu.mse.model.FPConnection;
import edu.cmu.mse.model.FPConnector;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPMap;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPPort;
import edu.cmu.mse.model.FPSymbolTable;
import edu.cmu.mse.model.FPSystem;
import edu.cmu.mse.model.FPTopology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Preprocessor for the model before ACME rule checking
 *
 */
public class ArchPreprocessor {
    private Map<String, Map<String, FPConnector>> mappings;
    private List<FPConnection> connections;
    private int count = 1;

    /**
     * Constructor of the preprocessor
     */
    public ArchPreprocessor() {
        connections = new ArrayList<FPConnection>();
        mappings = new HashMap<String, Map<String, FPConnector>>();
    }

    /**
     * Flat the convoluted connection between components, connection must be flat for ACME rule checker
     *
     * @param   model   original model
     * @param   st      symbol table for searching
     * @return          the flat model
     */
    public FPNamespace flat(FPNamespace model, FPSymbolTable st) {
        FPNamespace modelCopy = new FPNamespace(model.getName());

        for (FPElement e : (List<FPElement>) model.getSubelements("component")) {
            modelCopy.addElement(e);
        }

        if (model.getSystem() != null) {
            FPSystem system = new FPSystem(model.getSystem().getName());
            modelCopy.addElement(system);
            FPTopology topo = new FPTopology();
            system.addElement(topo);

            for (FPElement e : (List<FPElement>) model.getSystem().getSubelements("instance")) {
                system.addElement(e);
            }

            for (FPConnection conn : model.getSystem().getConnections()) {
                connections.add(conn);
            }

            for (FPMap map : model.getSystem().getMaps()) {
                addMapping(map);
            }

            for (FPConnection conn : connections) {
                FPConnector sourceConnector = conn.getSourceConnector();
                FPConnector targetConnector = conn.getTargetConnector();
                if (sourceConnector.isEndConnector() && targetConnector.isEndConnector()) {
                    topo.addElement(buildConnection(sourceConnector, targetConnector));
                } else {
                    Map<String, FPConnector> source = new HashMap<String, FPConnector>();
                    Map<String, FPConnector> target = new HashMap<String, FPConnector>();
                    getConnector(conn.getSourceConnector(), "", new HashSet<String>(), source);
                    getConnector(conn.getTargetConnector(), "", new HashSet<String>(), target);

                    for (Map.Entry<String, FPConnector> sou : source.entrySet()) {
                        if (target.containsKey(sou.getKey())) {
                            addConnection(model, topo, sou.getValue(), target.get(sou.getKey()), st);
                        }
                    }
                }
            }
        }

        return modelCopy;
    }

    /**
     * Add and insert the connection mapping inside a map object
     *
     * @param   mapping connection mapping object
     */
    private void addMapping(FPMap mapping) {
        String from = mapping.getSourceConnector().getConnectorId();
        Map<String, FPConnector> sources = mappings.getOrDefault(from, new HashMap<String, FPConnector>());
        sources.put(mapping.getSourceConnector().getIndex(), mapping.getTargetConnector());
        mappings.put(from, sources);
    }

    /**
     * Recursive search for each connector connected to the port
     *
     * @param   to          source port id
     * @param   id          id for combination
     * @param   visited     a set which contains all visited id
     * @param   connectors  connectors which connected to the target port
     */
    private void getConnector(FPConnector to, String id, Set<String> visited, Map<String, FPConnector> connectors) {
        if (to.isEndConnector()) {
            connectors.put(id, to);
        } else {
            String parentId = to.toString();
            visited.add(parentId);
            Map<String, FPConnector> children = mappings.getOrDefault(parentId, new HashMap<String, FPConnector>());
            for (Map.Entry<String, FPConnector> child : children.entrySet()) {
                if (!visited.contains(child.getValue().toString())) {
                    getConnector(child.getValue(), child.getKey(), visited, connectors);
                }
            }
        }
    }

    /**
     * Add connection to the new model
     *
     * @param   model       original model
     * @param   topology    topology of the flat model
     * @param   source      source connector
     * @param   target      target connector
     * @param   st          symbol table
     */
    private void addConnection(FPNamespace model, FPTopology topology, FPConnector source, FPConnector target,
            FPSymbolTable st) {
        FPPort sourcePort = getPort(source, model, st);
        String direction = sourcePort.getAttribute("direction");
        FPConnection conn = null;

        if (direction.toLowerCase().contains("out")) {
            conn = buildConnection(source, target);
        } else {
            conn = buildConnection(target, source);
        }

        topology.addElement(conn);
    }

    /**
     * Create a flat connection between two connectors
     *
     * @param   source  source connector
     * @param   target  target connector
     * @return          new connection
     */
    private FPConnection buildConnection(FPConnector source, FPConnector target) {
        FPConnection conn = new FPConnection(source.copy(), target.copy());
        conn.setDefinition(source.getDefinition());
        conn.addAttribute("name", "conn" + String.valueOf(count++));
        return conn;
    }

    /**
     * Get the corresponding port from the specified connector
     *
     * @param   connector   port connector
     * @param   model       model to be searched
     * @param   st          symbol table
     * @return              port represented by the connector
     */
    private FPPort getPort(FPConnector connector, FPNamespace model, FPSymbolTable st) {
        FPElement fpinstance = model.getSystem().getSubelement(connector.getInstance(), "instance");
        FPElement fpcomponent = st.searchElement(fpinstance.getAttribute("type")).getElement();
        FPElement fpport = fpcomponent.getSubelement(connector.getPort(), "port");
        return (FPPort) fpport;
    }
}
