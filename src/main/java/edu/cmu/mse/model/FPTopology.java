/*
 * Keeps the connections of a topology in their own list and hands every other kind of child to
 * FPElement. Each lookup (by name, by name and type, by index) searches connections first and
 * falls back to the superclass only where shown. getSubelements() lists superclass children before
 * connections, while getSubelement(int) numbers connections first.
 */
package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * FPTopology element represents the topology section defined in system which contains connections
 */
public class FPTopology extends FPElement {

    /**
     * The set of connections defined inside topology
     */
    private List<FPConnection> connections;

    /**
     * Constructor for FPTopology
     */
    public FPTopology() {
        setElementType("topology");
        // Every constructor creates this list; the methods below use it without null checks.
        connections = new ArrayList<>();
    }

    /**
     * Constructor for FPTopology
     * @param name The name of topology
     */
    public FPTopology(String name) {
        super(name);
        setElementType("topology");
        connections = new ArrayList<>();
    }

    /**
     * Constructor for FPTopology
     * @param name The name of topology
     * @param fileName The file name, used for definition
     * @param lineNumber Line number in file
     */
    public FPTopology(String name, String fileName, int lineNumber) {
        this(name);
        setDefinition(new FPDefinition(fileName, lineNumber));
    }

    @Override
    public boolean addElement(FPElement element) {
        if (element instanceof FPConnection) {
            // ArrayList.add returns true, and duplicate connections are kept.
            return connections.add((FPConnection) element);
        } else {
            return super.addElement(element);
        }
    }

    @Override
    public List<FPElement> getSubelements() {
        List<FPElement> result = new ArrayList<>();
        result.addAll(super.getSubelements());
        result.addAll(connections);
        return result;
    }

    @Override
    public boolean hasSubelements() {
        return !connections.isEmpty() || super.hasSubelements();
    }

    @Override
    public List getSubelements(String type) {
        if ("connection".equals(type)) {
            // Returns the stored list itself, so callers such as FPSystem.getConnections read, and
            // could change, the live connections.
            return connections;
        } else {
            return super.getSubelements(type);
        }
    }

    @Override
    public FPElement getSubelement(String name) {
        // collect(toList) keeps encounter order even on a parallel stream, so get(0) is the
        // earliest-added matching connection.
        List<FPElement> result = connections.parallelStream()
                .filter(conn -> conn.getAttribute("name").equals(name))
                .collect(Collectors.toList());
        if (result.isEmpty()) {
            return super.getSubelement(name);
        } else {
            return result.get(0);
        }
    }

    @Override
    public FPElement getSubelement(String name, String elementType) {
        if ("connection".equals(elementType)) {
            List<FPConnection> result = connections.parallelStream()
                    .filter(conn -> conn.getAttribute("name").equals(name))
                    .collect(Collectors.toList());
            // An unmatched connection name gives null here, with no fallback to the superclass.
            return result.isEmpty() ? null : result.get(0);
        } else {
            return super.getSubelement(name, elementType);
        }
    }

    @Override
    public FPElement getSubelement(int index) {
        // With 3 connections, index 5 becomes super.getSubelement(2), and index 1 returns
        // connections.get(1).
        if (index >= connections.size()) {
            return super.getSubelement(index - connections.size());
        } else {
            return connections.get(index);
        }
    }

}
