/*
 * Translates a flow-process namespace into an Acme architectural model that the Acme type checker
 * can validate. `build` obtains a resource (loading the ISF family when none is given) and creates
 * a family named after the namespace with ISF as super-family. It then adds one component type per
 * component, with ports and `LineNumber`/`FileName` properties. Next it creates a system holding
 * the instances and one call-return connector per connection, and finally one synthetic instance
 * for every component type that no instance uses. Types must exist before instances, and instances
 * before connections, because later steps look earlier elements up by name. Any Acme failure
 * releases the resource and clears registered errors before an `FPParserException` is thrown.
 */
package edu.cmu.mse.parser.architecture;

import edu.cmu.mse.common.error.FPParserException;
import edu.cmu.mse.common.logger.LoggerHelper;
import edu.cmu.mse.model.FPComponent;
import edu.cmu.mse.model.FPConnection;
import edu.cmu.mse.model.FPInstance;
import edu.cmu.mse.model.FPNamespace;
import edu.cmu.mse.model.FPPort;
import edu.cmu.mse.model.FPSystem;
import edu.cmu.mse.model.FPTopology;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.core.resource.ParsingFailureException;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmeProperty;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeModel;
import org.valrilor.acme.model.util.core.UMIntValue;
import org.valrilor.acme.model.util.core.UMStringValue;
import org.valrilor.standalone.environment.StandaloneEnvironment;
import org.valrilor.standalone.resource.StandaloneResourceProvider;

/**
 * The builder translates Flow Process model to Acme architectural model
 * for design rule checking.
 *
 */
public class ArchModelBuilder {
    /** call-return connector type keyword */
    private static final String CALL_RETURN_CONN = "CallReturnConnT";
    /** source role keyword */
    private static final String CALLER_ROLE = "CallerRoleT";
    /** destination role keyword */
    private static final String RESPONDER_ROLE = "ResponderRoleT";
    /** port property prefix */
    private static final String PORT_PREFIX = "port_";
    /** port index keyword */
    private static final String PORT_INDEX = "index";
    /** input port keyword */
    private static final String INPUT_PORT = "InputT";
    /** output port keyword */
    private static final String OUTPUT_PORT = "OutputT";
    /** component keyword */
    private static final String COMPONENT = "ComponentT";
    /** isf architecture keyword */
    private static final String ISF = "ISF";
    /** line number keyword */
    private static final String LINE_NUMBER = "LineNumber";
    /** file name keyword */
    private static final String FILE_NAME = "FileName";

    /**
     * Release the resource and dispose all registered errors.
     *
     * @param resource Acme resource
     */
    public static void reset(IAcmeResource resource) {
        // Both calls go to process-wide singletons, so this releases the resource and also drops
        // errors registered by any other model in the same environment.
        StandaloneResourceProvider.instance().releaseResource(resource);
        StandaloneEnvironment.instance().disposeAllErrors();
    }

    /**
     * Translate the FP namespace model to Acme architectural model
     *
     * @param  model                Flow process language model
     * @param  resource             Resource specified by users
     * @return                      Acme Resource
     * @throws FPParserException    syntactic exception
     */
    public static IAcmeResource build(FPNamespace model, IAcmeResource resource) throws FPParserException {
        // A caller-supplied resource is reused as is; only a null one triggers loading of the ISF
        // family file.
        if (resource == null) {
            resource = readResource();
        }

        try {
            // Starts as the set of every component type name; each type named by an instance is
            // removed, and whatever remains gets a synthetic instance at the end.
            Set<String> unusedComponents = new HashSet<String>();

            IAcmeModel acmeModel = resource.getModel();
            // The new family takes the namespace name and inherits from ISF, so supertypes such as
            // `ComponentT`, `InputT` and `CallReturnConnT` resolve only if the loaded resource
            // defines ISF.
            IAcmeFamily family = acmeModel.getCommandFactory().familyCreateCommand(model.getName()).execute();
            family.getCommandFactory().familyAddSuperFamilyCommand(family, ISF).execute();

            // The system is declared and instantiated with the single family type named after the
            // namespace; both lists are fixed-size.
            List<String> declaredTypes = Arrays.asList(model.getName());
            List<String> instantiatedTypes = Arrays.asList(model.getName());

            // Component types are created before the system exists because `createInstance` refers
            // to them by type name.
            List<FPComponent> components = model.getSubelements("component");
            for (FPComponent component : components) {
                createComponent(component, family);
                unusedComponents.add(component.getName());
            }

            FPSystem sys = model.getSystem();
            IAcmeSystem acmeSystem = null;

            if (sys != null) {
                acmeSystem = acmeModel.getCommandFactory()
                        .systemCreateCommand(model.getSystem().getName(),
                                declaredTypes, instantiatedTypes).execute();

                List<FPInstance> instances = sys.getSubelements("instance");
                for (FPInstance instance : instances) {
                    createInstance(instance, acmeSystem);
                    // The type attribute may be dot-qualified, and only its last segment is kept,
                    // e.g. "pkg.Filter" gives "Filter", matching the simple names added to
                    // `unusedComponents`.
                    String[] types = instance.getAttribute("type").split("\\.");
                    String type = types[types.length - 1];
                    unusedComponents.remove(type);
                }

                // Connections are built only after every instance exists, since `createConnection`
                // finds its endpoints with `system.getComponent` by instance name.
                List<FPTopology> topos = sys.getSubelements("topology");
                for (FPTopology topo : topos) {
                    List<FPConnection> conns = topo.getSubelements("connection");
                    for (FPConnection conn : conns) {
                        createConnection(acmeSystem, conn);
                    }
                }
            }

            // Without a system in the model a default "sys" is still created, so unused component
            // types can be instantiated in it.
            if (acmeSystem == null) {
                acmeSystem = acmeModel.getCommandFactory().systemCreateCommand("sys",
                        declaredTypes, instantiatedTypes).execute();
            }

            // Each component type with no instance gets an instance named "instance_<type>", so
            // every declared type appears in the system at least once.
            for (String component : unusedComponents) {
                createInstance(component, acmeSystem);
            }
        } catch (IllegalStateException | AcmeException e) {
            // The resource is released even when the caller supplied it, so it must not be reused
            // after this exception.
            reset(resource);
            throw new FPParserException("ACME_MODEL_FAIL", e.getMessage());
        } catch (FPParserException e) {
            reset(resource);
            throw e;
        }

        return resource;
    }

    /**
     * Initialize an Acme resource which contains the ISF.acme
     *
     * @return                      Acme resource object
     * @throws FPParserException    structural exception
     */
    private static IAcmeResource readResource() throws FPParserException {
        // The family file is looked up in three places in order: "ISF.acme" in the working
        // directory, "ISF.acme" at the classpath root, then "resources/ISF.acme" on the classpath.
        IAcmeResource resource = null;
        InputStream acmeFamily = null;

        try {
            // Try read from file system first.
            File acmeFile = new File("ISF.acme");
            if (acmeFile.exists()) {
                acmeFamily =  new FileInputStream(acmeFile);
            } else {
                // Then try read from classloader
                acmeFamily = ArchModelBuilder.class.getClassLoader().getResourceAsStream("ISF.acme");
                if (acmeFamily == null) {
                    acmeFamily = ArchModelBuilder.class.getClassLoader()
                            .getResourceAsStream("resources/ISF.acme");
                }
            }

            // `NullPointerException` is among the caught types, so a missing stream and any read
            // or parse failure all become the same `FPParserException`.
            resource = StandaloneResourceProvider.instance()
                    .acmeResourceForObject(acmeFamily);
        } catch (NullPointerException | ParsingFailureException | IOException e) {
            throw new FPParserException("ACME_MODEL_FAIL",
                    "Cannot read acme family file.");
        } finally {
            // The stream is closed whether or not parsing succeeded; a failure to close is only
            // logged at debug level.
            if (acmeFamily != null) {
                try {
                    acmeFamily.close();
                } catch (IOException e) {
                    LoggerHelper.getLogger().debug(e.toString());
                }
            }
        }

        return resource;
    }

    /**
     * Create a component type in Acme architectural model
     *
     * @param  component                Flow process language model
     * @param  family                   Acme family object
     * @throws IllegalStateException    unregistered elements
     * @throws AcmeException            Acme exception
     */
    private static void createComponent(FPComponent component, IAcmeFamily family)
            throws IllegalStateException, AcmeException {

        String name = component.getName();
        // The supertype name is the kind with its first letter upper-cased and the rest
        // lower-cased, plus "ComponentT", e.g. "FILTER" gives "FilterComponentT". An empty kind
        // makes `substring(0, 1)` throw `StringIndexOutOfBoundsException`.
        String kind = component.getAttribute("kind").substring(0, 1).toUpperCase() +
                component.getAttribute("kind").substring(1).toLowerCase() + COMPONENT;

        IAcmeComponentType cType = family.getCommandFactory().componentTypeCreateCommand(family, name).execute();

        // The supertype name must match a component type declared in the ISF family, or the
        // command fails with an Acme error.
        cType.getCommandFactory()
                .componentTypeSuperTypeAddCommand(cType, kind).execute();
        // The `LineNumber` and `FileName` properties are placed on the type prototype;
        // `ArchPostprocessor` reads these two properties back to attach a source location to each
        // reported error.
        cType.getCommandFactory()
                .propertyCreateCommand(cType.getPrototype(), LINE_NUMBER,
                        DefaultAcmeModel.defaultIntType(),
                        new UMIntValue(component.getDefinition().getLineNumber())).execute();

        cType.getCommandFactory()
                .propertyCreateCommand(cType.getPrototype(), FILE_NAME,
                        DefaultAcmeModel.defaultStringType(),
                        new UMStringValue(component.getDefinition().getFileName())).execute();

        // Ports are created on the prototype of the component type, not on instances, so every
        // instance of the type carries them.
        List<FPPort> ports = component.getSubelements("port");
        for (FPPort port : ports) {
            createPort(port, cType);
        }
    }

    /**
     * Create the port object in Acme architectural model
     *
     * @param  port                     Flow process language model
     * @param  acmeComponent            Acme component model
     * @throws IllegalStateException    unregistered elements
     * @throws AcmeException            Acme exception
     */
    private static void createPort(FPPort port, IAcmeComponentType acmeComponent)
            throws IllegalStateException, AcmeException {

        String name = port.getName();
        String direction = port.getAttribute("direction");
        List<String> declaredTypes = new ArrayList<String>();
        List<String> instantiatedTypes = new ArrayList<String>();
        // For "in" ports the type comes from the "kind" attribute, or else from "role",
        // capitalised the same way as component kinds plus "InputT", e.g. role "data" gives
        // "DataInputT". "out" ports always get "OutputT". Any other direction leaves both type
        // lists empty.
        if (direction.toLowerCase().equals("in")) {
            String kind = "";
            if (port.hasAttribute("kind")) {
                String portKind = port.getAttribute("kind");
                kind = portKind.substring(0, 1).toUpperCase() +
                        portKind.substring(1).toLowerCase() + INPUT_PORT;
            } else if (port.hasAttribute("role")) {
                String portRole = port.getAttribute("role");
                kind = portRole.substring(0, 1).toUpperCase() +
                        portRole.substring(1).toLowerCase() + INPUT_PORT;
            }

            instantiatedTypes.add(kind);
            declaredTypes.add(kind);
        } else if (direction.toLowerCase().equals("out")) {
            instantiatedTypes.add(OUTPUT_PORT);
            declaredTypes.add(OUTPUT_PORT);
        }

        // The port is added to the component type prototype with the type chosen above as both
        // declared and instantiated type.
        IAcmePort acmePort = acmeComponent.getCommandFactory()
                .portCreateCommand(acmeComponent.getPrototype(), name,
                declaredTypes, instantiatedTypes).execute();

        // set the line number and file name
        acmePort.getCommandFactory().propertyValueSetCommand(
                acmePort.getProperty(LINE_NUMBER),
                new UMIntValue(port.getDefinition().getLineNumber())).execute();
        // These two calls set properties fetched with `getProperty` rather than created here, so
        // the port type must already declare `LineNumber` and `FileName`.
        acmePort.getCommandFactory().propertyValueSetCommand(
                acmePort.getProperty(FILE_NAME),
                new UMStringValue(port.getDefinition().getFileName())).execute();
        // set attributes and values
        for (Map.Entry<String, String> attr :port.getAttributes().entrySet()) {
            // Each port attribute maps to a property named "port_" plus its key and is set only if
            // the port already has that property. A value that parses as an int is stored as an
            // int, anything else as a string, e.g. "3" becomes 3 and "fast" stays "fast".
            IAcmeProperty acmeProperty = acmePort.getProperty(PORT_PREFIX + attr.getKey());
            if (acmeProperty != null) {
                try {
                    int intValue = Integer.parseInt(attr.getValue());
                    acmePort.getCommandFactory().propertyValueSetCommand(acmeProperty,
                            new UMIntValue(intValue)).execute();
                } catch (NumberFormatException e) {
                    acmePort.getCommandFactory().propertyValueSetCommand(acmeProperty,
                            new UMStringValue(attr.getValue())).execute();
                }
            }
        }
    }

    /**
     * Instantiate the component instance in Acme architectural model
     *
     * @param  instance                 Flow process language model
     * @param  system                   Acme system object
     * @throws IllegalStateException    unregistered elements
     * @throws AcmeException            Acme exception
     */
    private static void createInstance(FPInstance instance, IAcmeSystem system)
            throws IllegalStateException, AcmeException {

        String name = instance.getName();
        // The same last-segment rule as in `build`, so the instance refers to the simple component
        // type name.
        String[] types = instance.getAttribute("type").split("\\.");
        String type = types[types.length - 1];
        system.getCommandFactory().componentCreateCommand(system, name,
                Arrays.asList(type), Arrays.asList(type)).execute();
    }

    /**
     * Instantiate a component type that has no instance in architectural model
     *
     * @param  componentType            component type name
     * @param  system                   Acme system object
     * @throws IllegalStateException    unregistered elements
     * @throws AcmeException            Acme exception
     */
    private static void createInstance(String componentType, IAcmeSystem system)
            throws IllegalStateException, AcmeException {

        // The "instance_" prefix builds the synthetic instance name from the type name, e.g. type
        // "Filter" gives "instance_Filter".
        system.getCommandFactory().componentCreateCommand(system, "instance_" + componentType,
                Arrays.asList(componentType), Arrays.asList(componentType)).execute();
    }

    /**
     * Create the connector and role to eliminate the direction concept and instantiate
     * the connection in Acme architectural model
     *
     * @param  system                   Acme system object
     * @param  connection               Flow process language model
     * @throws IllegalStateException    unregistered elements
     * @throws AcmeException            Acme exception
     * @throws FPParserException        missing component or port
     */
    private static void createConnection(IAcmeSystem system, FPConnection connection)
            throws IllegalStateException, AcmeException, FPParserException {
        // Every connection becomes a `CallReturnConnT` connector named after the connection, so
        // connection names must be unique within the system.
        IAcmeConnector conn = system.getCommandFactory()
                .connectorCreateCommand(system, connection.getName(),
                Arrays.asList(CALL_RETURN_CONN), Arrays.asList(CALL_RETURN_CONN)).execute();
        conn.getCommandFactory().propertyValueSetCommand(
                conn.getProperty(LINE_NUMBER),
                new UMIntValue(connection.getDefinition().getLineNumber())).execute();
        conn.getCommandFactory().propertyValueSetCommand(
                conn.getProperty(FILE_NAME),
                new UMStringValue(connection.getDefinition().getFileName())).execute();

        // Direction is encoded by role type rather than by port order: the caller role is later
        // attached to the source port and the responder role to the target port.
        IAcmeRole outputRole = system.getCommandFactory().roleCreateCommand(conn,
                "r_" + CALLER_ROLE,
                Arrays.asList(CALLER_ROLE), Arrays.asList(CALLER_ROLE)).execute();
        IAcmeRole inputRole = system.getCommandFactory().roleCreateCommand(conn,
                "r_" + RESPONDER_ROLE,
                Arrays.asList(RESPONDER_ROLE), Arrays.asList(RESPONDER_ROLE)).execute();
        // Endpoints are resolved by instance name and then by port name. Each missing one raises
        // an `FPParserException`, which `build` catches before resetting the resource.
        IAcmeComponent sourceComponent = system.getComponent(connection.getConnector("source").getInstance());
        IAcmeComponent targetComponent = system.getComponent(connection.getConnector("target").getInstance());
        if (sourceComponent == null) {
            throw new FPParserException("ACME_MODEL_FAIL",
                    "Cannot find " + connection.getConnector("source").getInstance());
        }
        if (targetComponent == null) {
            throw new FPParserException("ACME_MODEL_FAIL",
                    "Cannot find " + connection.getConnector("target").getInstance());
        }
        IAcmePort sourcePort = sourceComponent.getPort(
                connection.getConnector("source").getPort());
        IAcmePort targetPort = targetComponent.getPort(
                connection.getConnector("target").getPort());
        if (sourcePort == null) {
            throw new FPParserException("ACME_MODEL_FAIL",
                    "Cannot find " + connection.getSource());
        }
        if (targetPort == null) {
            throw new FPParserException("ACME_MODEL_FAIL",
                    "Cannot find " + connection.getTarget());
        }
        // Each role's `index` property takes the connector index parsed as an int; a non-numeric
        // index throws `NumberFormatException`.
        system.getCommandFactory().propertyValueSetCommand(
                outputRole.getProperty(PORT_INDEX),
                new UMIntValue(Integer.parseInt(connection.getConnector("source").getIndex()))
                ).execute();
        system.getCommandFactory().propertyValueSetCommand(
                inputRole.getProperty(PORT_INDEX),
                new UMIntValue(Integer.parseInt(connection.getConnector("target").getIndex()))
                ).execute();

        // Attachments are created last, only after both ports have been found.
        system.getCommandFactory().attachmentCreateCommand(sourcePort, outputRole).execute();
        system.getCommandFactory().attachmentCreateCommand(targetPort, inputRole).execute();
    }
}
