/*
 * Adds the standard ports that a component implies through its dictionaries. Each component in the
 * namespace has its dict subelements inspected. The dict name, compared case-insensitively, picks
 * a fixed set of ports for events, telemetry, command or parameter. Each port is built with name,
 * direction, type and role attributes and reuses the component's definition. It is then appended
 * to the component and registered in the symbol table under the component's name. Dicts with any
 * other name add nothing.
 */
package edu.cmu.mse.parser.preprocessor;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.model.FPComponent;
import edu.cmu.mse.model.FPDictionary;
import edu.cmu.mse.model.FPElement;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPPort;
import edu.cmu.mse.model.FPSymbolTable;

import java.util.List;

/**
 * Find all implicit ports.
 */
public class ImplicitPortProcessor {
    /**
     * Get all components and check their dict elements.
     * Add implicit ports if there are corresponding dict elements.
     * @param namespace namespace object
     * @param st symbol table
     * @throws FPParserException parser exception in parser
     */
    public static void process(final FPNamespace namespace, final FPSymbolTable st) throws FPParserException {
        List<FPComponent> components = namespace.getSubelements("component");

        for (FPComponent component : components) {
            List<FPDictionary> dicts = component.getSubelements("dict");
            if (dicts.isEmpty()) {
                continue;
            }

            for (FPDictionary dict: dicts) {
                addImplicitPort(dict, component, st);
            }
        }
    }


    /**
     * Maps one dict to the ports it implies; nothing is returned, and the ports are added through
     * addPort.
     */
    private static void addImplicitPort(final FPDictionary dict,
                                        final FPComponent component,
                                        final FPSymbolTable st) throws FPParserException {

        String dictName = dict.getName();
        // The branches are exclusive, so one dict adds at most one group of ports; for example, a
        // dict named "Telemetry" adds Telemetry and Time.
        if ("events".equalsIgnoreCase(dictName)) {
            addPort(component, st, "LogText", "out", "Fw.LogText", "LogTextEvent", "");
            addPort(component, st, "Log", "out", "Fw.Log", "LogEvent", "");
        }
        else if ("telemetry".equalsIgnoreCase(dictName)) {
            addPort(component, st, "Telemetry", "out", "Fw.Tlm", "Telemetry", "");
            addPort(component, st, "Time", "out", "Fw.Time", "TimeGet", "");
        }
        else if ("command".equalsIgnoreCase(dictName)) {
            // commands come in; the port has no kind (a null kind is not stored), only its role
            addPort(component, st, "Cmd", "in", "Fw.Cmd", "Cmd", null);
            addPort(component, st, "CmdResponse", "out", "Fw.CmdResponse", "CmdResponse", "");
            addPort(component, st, "CmdRegistration", "out", "Fw.CmdReg", "CmdRegistration", "");
        }
        else if ("parameter".equalsIgnoreCase(dictName)) {
            addPort(component, st, "ParamGet", "out", "Fw.PrmGet", "ParamGet", "");
            addPort(component, st, "ParamSet", "out", "Fw.PrmSet", "ParamSet", "");
        }
    }

    private static void addPort(final FPElement component,
                                final FPSymbolTable st,
                                final String name,
                                final String direction,
                                final String type,
                                final String role,
                                final String kind) throws FPParserException {
        FPPort port = new FPPort();
        port.addAttribute("name", name);
        port.addAttribute("direction", direction);
        port.addAttribute("type", type);
        port.addAttribute("role", role);
        port.setDefinition(component.getDefinition());
        // Only inbound ports carry a kind, so the empty kind passed for every outbound port is
        // never stored.
        if (direction.equals("in")) {
            port.addAttribute("kind", kind);
        }

        component.addElement(port);
        // The port is registered as a child of the component's symbol-table entry, found by the
        // component's name, so name lookups see it as well as the element tree.
        st.addChild(component.getName(), port);
    }
}
