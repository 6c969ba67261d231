package edu.cmu.mse.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class FPSystem extends FPElement {

    /**
     * Subsystem elements defined inside system
     */
    private List<FPSubsystem> subsystems;

    /**
     * Topology elements defined inside system
     */
    private List<FPTopology> topologies;

    /**
     * Constructor for FPSystem
     */
    public FPSystem() {
        setElementType("system");
        subsystems = new ArrayList<>();
        topologies = new ArrayList<>();
    }

    /**
     * Constructor for FPSystem
     * @param name The name for system
     */
    public FPSystem(String name) {
        super(name);
        setElementType("system");
        subsystems = new ArrayList<>();
        topologies = new ArrayList<>();
    }

    /**
     * Constructor for FPSystem with name and definitions
     * @param name The name of the system
     * @param fileName Name of file which is used to define
     * @param lineNumber Line number in file
     */
    public FPSystem(String name, String fileName, int lineNumber) {
        this(name);
        setDefinition(new FPDefinition(fileName, lineNumber));
    }

    @Override
    public boolean addElement(FPElement element) {
        if (element instanceof FPSubsystem) {
            return subsystems.add((FPSubsystem) element);
        } else if (element instanceof FPTopology) {
            return topologies.add((FPTopology) element);
        } else {
            return super.addElement(element);
        }
    }

    @Override
    public List<FPElement> getSubelements() {
        List<FPElement> result = new ArrayList<>();
        result.addAll(super.getSubelements());
        result.addAll(subsystems);
        result.addAll(topologies);
        return result;
    }

    @Override
    public boolean hasSubelements() {
        return !subsystems.isEmpty() || !topologies.isEmpty() || super.hasSubelements();
    }

    @Override
    public List getSubelements(String type) {
        if ("topology".equals(type)) {
            return topologies;
        } else if ("subsystem".equals(type)) {
            return subsystems;
        } else {
            return super.getSubelements(type);
        }
    }

    @Override
    public FPElement getSubelement(String name) {
        List<FPElement> tmp = new ArrayList<>();
        tmp.addAll(topologies);
        tmp.addAll(subsystems);
        List<FPElement> result = tmp.parallelStream()
                .filter(item -> item.getAttribute("name").equals(name))
                .collect(Collectors.toList());
        if (result.isEmpty()) {
            return super.getSubelement(name);
        } else {
            return result.get(0);
        }
    }

    @Override
    public FPElement getSubelement(String name, String elementType) {
        if ("topology".equals(elementType)) {
            List<FPElement> result = topologies.parallelStream()
                    .filter(topo -> topo.getAttribute("name").equals(name))
                    .collect(Collectors.toList());
            return result.isEmpty() ? null : result.get(0);
        } else if ("subsystem".equals(elementType)) {
            List<FPElement> result = subsystems.parallelStream()
                    .filter(sub -> sub.getAttribute("name").equals(name))
                    .collect(Collectors.toList());
            return result.isEmpty() ? null : result.get(0);
        } else {
            return super.getSubelement(name, elementType);
        }
    }

    /**
     * Find all connections defined in the system, including all subsystems
     * @return List of connections
     */
    public List<FPConnection> getConnections() {

        List<FPConnection> ret = new ArrayList<>();

        // get the topologies defined in the system
        List<FPTopology> topologies = (List<FPTopology>) getSubelements("topology");
        // get all the top level connections
        for (FPTopology topology : topologies) {
            ret.addAll((Collection<? extends FPConnection>) topology.getSubelements("connection"));
        }

        // get the connections defined inside subsystems
        List<FPSubsystem> subsystems = (List<FPSubsystem>) getSubelements("subsystem");
        for (FPSubsystem subsystem : subsystems) {
            // get topology for each subsystem
            topologies = (List<FPTopology>) subsystem.getSubelements("topology");
            for (FPTopology topology : topologies) {
                ret.addAll((Collection<? extends FPConnection>) topology.getSubelements("connection"));
            }
        }

        return ret;
    }

    /**
     * Get all mappings defined inside subsystems
     * @return List of maps
     */
    public List<FPMap> getMaps() {

        List<FPMap> ret = new ArrayList<>();

        // get all subsystems
        List<FPSubsystem> subsystems = (List<FPSubsystem>) getSubelements("subsystem");
        for (FPSubsystem subsystem : subsystems) {
            List<FPMapping> mappings = (List<FPMapping>) subsystem.getSubelements("mapping");
            for (FPMapping mapping : mappings) {
                ret.addAll((Collection<? extends FPMap>) mapping.getSubelements("map"));
            }
        }
        return ret;
    }
}
