/*
 * Static helpers for tests: newResource builds an empty resource with a fresh model, addIsf fills
 * a model with the family ISF and its types through the command factory, componentType looks a
 * type up in a family, and read parses model text into a resource. Each create command changes the
 * model only when execute runs, so the family is created before the types that reference it.
 */
package edu.cmu.mse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.valrilor.acme.core.IAcmeType;
import org.valrilor.acme.core.resource.IAcmeResource;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnectorType;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.armani.LPResource;
import org.valrilor.basicmodel.model.AcmeModel;
import org.valrilor.standalone.resource.StandaloneResourceProvider;

/**
 * Makes resources, and the family ISF with the types that ArchModelBuilder names, through the
 * model's commands.
 */
public final class AcmeTestSupport {
    /**
     * Only static helpers, so there are no instances.
     */
    private AcmeTestSupport() {
    }

    public static LPResource newResource() {
        LPResource resource = new LPResource();
        resource.setModel(new AcmeModel(resource, true));
        return resource;
    }

    public static IAcmeFamily addIsf(AcmeModel model) throws Exception {
        IAcmeCommandFactory f = model.getCommandFactory();
        IAcmeFamily isf = f.familyCreateCommand("ISF").execute();
        // Creates ActiveComponentT, PassiveComponentT and QueuedComponentT.
        for (String kind : List.of("Active", "Passive", "Queued")) {
            f.componentTypeCreateCommand(isf, kind + "ComponentT").execute();
        }
        IAcmeType i = DefaultAcmeModel.defaultIntType();
        IAcmeType s = DefaultAcmeModel.defaultStringType();
        // Each of the five port types gets nine properties on its prototype: int LineNumber and
        // port_max_number, and string FileName and port_name, port_type, port_direction, port_kind
        // and port_role.
        for (String port : List.of("SyncInputT", "AsyncInputT", "GuardedInputT", "CmdInputT", "OutputT")) {
            IAcmePortType type = f.portTypeCreateCommand(isf, port).execute();
            f.propertyCreateCommand(type.getPrototype(), "LineNumber", i, null).execute();
            f.propertyCreateCommand(type.getPrototype(), "FileName", s, null).execute();
            for (String p : List.of("name", "type", "direction", "kind", "role")) {
                f.propertyCreateCommand(type.getPrototype(), "port_" + p, s, null).execute();
            }
            f.propertyCreateCommand(type.getPrototype(), "port_max_number", i, null).execute();
        }
        IAcmeConnectorType conn = f.connectorTypeCreateCommand(isf, "CallReturnConnT").execute();
        f.propertyCreateCommand(conn.getPrototype(), "LineNumber", i, null).execute();
        f.propertyCreateCommand(conn.getPrototype(), "FileName", s, null).execute();
        // The role types are created in the family, not on CallReturnConnT, and each has an int
        // index on its prototype.
        for (String role : List.of("CallerRoleT", "ResponderRoleT")) {
            IAcmeRoleType type = f.roleTypeCreateCommand(isf, role).execute();
            f.propertyCreateCommand(type.getPrototype(), "index", i, null).execute();
        }
        return isf;
    }

    public static IAcmeComponentType componentType(IAcmeFamily family, String name) {
        // Throws ClassCastException when the named type exists but is not a component type.
        return (IAcmeComponentType) family.getType(name);
    }

    public static IAcmeResource read(String armani) throws Exception {
        // The text is encoded as UTF-8 before the provider reads it.
        return StandaloneResourceProvider.instance()
                .acmeResourceForObject(new ByteArrayInputStream(armani.getBytes(StandardCharsets.UTF_8)));
    }
}
