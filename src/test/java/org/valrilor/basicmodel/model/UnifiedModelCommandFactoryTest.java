/*
 * Tests the command factory of an Acme model, where each edit is a command that is built and then
 * executed. Before each test, a family Base and a family Sub that extends it are built, so
 * instances can take ports, properties and values from types and super types. The tests edit a
 * system, copy, rename and delete elements, and check how typed instances are filled in. They also
 * check that a command acts once, refuses duplicates and missing elements, and is refused when
 * built for another resource.
 */
package org.valrilor.basicmodel.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.AcmeTestSupport;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.exception.AcmeException;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeComponentType;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmePort;
import org.valrilor.acme.element.IAcmePortType;
import org.valrilor.acme.element.IAcmeRole;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.command.IAcmeCommand;
import org.valrilor.acme.model.util.core.UMIntValue;
import org.valrilor.basicmodel.core.AcmeIntValue;

class UnifiedModelCommandFactoryTest {
    /**
     * These fields are rebuilt before each test, so no test sees another test's edits.
     */
    private AcmeModel model;
    private IAcmeCommandFactory f;
    private IAcmeFamily base;
    private IAcmeFamily sub;

    /** Family Base: port type PT (property x), component type T with port p; Sub extends Base: U extends T. */
    @BeforeEach
    void family() throws Exception {
        model = (AcmeModel) AcmeTestSupport.newResource().getModel();
        f = model.getCommandFactory();
        base = f.familyCreateCommand("Base").execute();
        IAcmePortType pt = f.portTypeCreateCommand(base, "PT").execute();
        // Port type PT's prototype gets property x with value 1, which a port typed PT starts
        // with.
        f.propertyCreateCommand(pt.getPrototype(), "x", DefaultAcmeModel.defaultIntType(), new UMIntValue(1)).execute();
        IAcmeComponentType t = f.componentTypeCreateCommand(base, "T").execute();
        f.portCreateCommand(t.getPrototype(), "p", List.of("PT"), List.of("PT")).execute();
        // T declares size 1 and U redeclares it as 3, so an instance of U reads 3 and an instance
        // of T reads 1.
        f.propertyCreateCommand(t.getPrototype(), "size", "int", new UMIntValue(1)).execute();
        sub = f.familyCreateCommand("Sub").execute();
        // The super family is added by its name, "Base".
        f.familyAddSuperFamilyCommand(sub, "Base").execute();
        IAcmeComponentType u = f.componentTypeCreateCommand(sub, "U").execute();
        f.componentTypeSuperTypeAddCommand(u, "T").execute();
        f.propertyCreateCommand(u.getPrototype(), "size", "int", new UMIntValue(3)).execute();
    }

    /**
     * Reads property x of a port as an int, which requires its value to be an AcmeIntValue.
     */
    private static int intValue(IAcmePort port) {
        return ((AcmeIntValue) port.getProperty("x").getValue()).getValue();
    }

    @Test
    void editAModel() throws Exception {
        // The system declares and instantiates Sub, so type U and, through Sub's super family, T
        // and PT can be found.
        IAcmeSystem sys = f.systemCreateCommand("S", List.of("Sub"), List.of("Sub")).execute();
        // a gets port p from T with x = 1, and size 3 from U.
        IAcmeComponent a = f.componentCreateCommand(sys, "a", List.of("U"), List.of("U")).execute();
        IAcmeConnector link = f.connectorCreateCommand(sys, "link", List.of(), List.of()).execute();
        IAcmeRole caller = f.roleCreateCommand(link, "caller", List.of(), List.of()).execute();
        f.attachmentCreateCommand(a.getPort("p"), caller).execute();
        // The port's own x is set to 7 after creation, replacing the 1 that came from PT.
        f.propertyValueSetCommand(a.getPort("p").getProperty("x"), new UMIntValue(7)).execute();
        IAcmeGroup g = f.groupCreateCommand(sys, "g", List.of(), List.of()).execute();
        f.memberAddCommand(g, "a").execute();
        IAcmeRepresentation rep = f.representationCreateCommand(a, "inside", List.of("Base"), List.of()).execute();
        // The binding keeps its inner reference as the text it was given, "inside.b.q".
        f.representationBindingCreateCommand(rep, "p", "inside.b.q").execute();

        assertEquals(7, intValue(a.getPort("p")));
        assertEquals("3", a.getProperty("size").getValue().toString());
        assertEquals(1, sys.getAttachments().size());
        assertSame(a, g.getMember("a").getTarget());
        assertEquals("inside.b.q", rep.getBindings().iterator().next().getInnerReference().getReferencedName());
        assertSame(rep, a.getRepresentations().iterator().next());

        // The copy b keeps port p's value 7 and type U, and renaming a's port afterwards leaves
        // b's port named p.
        IAcmeComponent b = (IAcmeComponent) f.copyElementCommand(sys, a, "b").execute();
        f.elementRenameCommand(a.getPort("p"), "q").execute();
        assertEquals(7, intValue(b.getPort("p")));
        assertTrue(b.declaresType("U"));
        // The qualified name joins system, component and port with dots.
        assertEquals("S.a.q", a.getPort("q").getQualifiedName());

        // Deleting a also removes the attachment made from its port.
        f.componentDeleteCommand(a).execute();
        assertNull(sys.getComponent("a"));
        assertEquals(0, sys.getAttachments().size());
    }

    @Test
    void instancesTakeTheStructureOfTheirTypesAndSuperTypesThroughSuperFamilies() throws Exception {
        // Types are only declared here, not instantiated.
        IAcmeSystem sys = f.systemCreateCommand("S", List.of("Sub"), List.of()).execute();
        IAcmeComponent c = f.componentCreateCommand(sys, "c", List.of("U"), List.of()).execute();
        // "Base.T" is a qualified type name, and d takes size 1 from T.
        IAcmeComponent plain = f.componentCreateCommand(sys, "d", List.of("Base.T"), List.of()).execute();
        // An unknown type name does not fail the command; the component is just made with no
        // ports.
        IAcmeComponent unknown = f.componentCreateCommand(sys, "e", List.of("Nowhere"), List.of()).execute();

        assertEquals(1, intValue(c.getPort("p")));
        assertEquals("3", c.getProperty("size").getValue().toString());
        // The size c reads is marked as inherited from its type.
        assertTrue(c.getProperty("size").isTypeInherited());
        assertEquals("1", plain.getProperty("size").getValue().toString());
        assertEquals(0, unknown.getPorts().size());
        assertEquals(2, c.getInheritedSources().size());
    }

    @Test
    void commandsMakeTheirEditOnceAndRefuseDuplicatesAndMissingElements() throws Exception {
        IAcmeSystem sys = f.systemCreateCommand("S").execute();
        IAcmeCommand<IAcmeComponent> create = f.componentCreateCommand(sys, "a", List.of(), List.of());
        // Running the same command twice returns the same component and adds it only once.
        assertSame(create.execute(), create.execute());
        assertEquals(1, sys.getComponents().size());

        // A new command for the existing name a fails when it is executed.
        assertThrows(AcmeException.class, () -> f.componentCreateCommand(sys, "a", List.of(), List.of()).execute());
        IAcmeCommand<?> delete = f.componentDeleteCommand(sys.getComponent("a"));
        delete.execute();
        // create.execute() still returns the deleted component, and deleting it a second time
        // fails.
        assertThrows(AcmeException.class, () -> f.componentDeleteCommand(create.execute()).execute());
        // a was deleted just before and l was never created, so neither end of the attachment
        // resolves.
        assertThrows(AcmeException.class, () -> f.attachmentCreateCommand(sys, "a.p", "l.r").execute());
    }

    @Test
    void vettingRefusesAnElementOfAnotherResource() throws Exception {
        AcmeModel other = (AcmeModel) AcmeTestSupport.newResource().getModel();
        IAcmeSystem foreign = other.getCommandFactory().systemCreateCommand("S").execute();

        // The check happens when the command is built: the call throws without execute.
        assertThrows(IllegalArgumentException.class, () -> f.componentCreateCommand(foreign, "a", List.of(), List.of()));
        // A compound command also refuses a command built by another model's factory.
        assertThrows(IllegalArgumentException.class, () -> f.compoundCommand(
                List.of(other.getCommandFactory().componentCreateCommand(foreign, "a", List.of(), List.of()))));
    }

    @Test
    void aCompoundCommandRunsItsCommandsInOrder() throws Exception {
        IAcmeSystem sys = f.systemCreateCommand("S").execute();
        // a is only built here; it runs as part of the compound command.
        IAcmeCommand<IAcmeComponent> a = f.componentCreateCommand(sys, "a", List.of("T"), List.of());

        // Executing the compound runs its commands in list order.
        f.compoundCommand(List.of(a, f.connectorCreateCommand(sys, "l", List.of(), List.of()))).execute();

        assertEquals(1, sys.getComponents().size());
        assertEquals(1, sys.getConnectors().size());
        // A command from a separately made AcmeCommandFactory is refused, even though that factory
        // was made on the same context and model.
        assertThrows(IllegalArgumentException.class,
                () -> f.compoundCommand(List.of(new AcmeCommandFactory(model.getContext(), model).systemCreateCommand("T"))));
    }
}
