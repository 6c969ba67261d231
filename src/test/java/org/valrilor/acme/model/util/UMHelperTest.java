/*
 * Checks UMHelper, which turns elements of an Acme model into UM copies. The first test builds a
 * system on the ISF family through commands, then converts a component, a connector, an
 * attachment, the system, the family and a role type. The other tests read models from text or
 * build types directly. They check that group members and representations survive a system copy,
 * and that record values get their fields from the record type when none are given.
 */
package org.valrilor.acme.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.cmu.mse.AcmeTestSupport;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.core.type.IAcmeRecordField;
import org.valrilor.acme.element.IAcmeComponent;
import org.valrilor.acme.element.IAcmeConnector;
import org.valrilor.acme.element.IAcmeFamily;
import org.valrilor.acme.element.IAcmeGroup;
import org.valrilor.acme.element.IAcmeReference;
import org.valrilor.acme.element.IAcmeRoleType;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.element.property.IAcmePropertyType;
import org.valrilor.acme.element.representation.IAcmeRepresentation;
import org.valrilor.acme.element.representation.IAcmeRepresentationBinding;
import org.valrilor.acme.model.DefaultAcmeModel;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.valrilor.acme.model.util.core.UMIntValue;
import org.valrilor.acme.model.util.core.UMRecordField;
import org.valrilor.acme.model.util.core.UMRecordValue;
import org.valrilor.acme.model.util.core.UMStringValue;
import org.valrilor.acme.model.util.property.UMPropertyType;
import org.valrilor.basicmodel.core.AcmeRecordType;
import org.valrilor.basicmodel.model.AcmeModel;

class UMHelperTest {

    @Test
    void elementsOfAModelBecomeUmCopies() throws Exception {
        // The commands run one at a time because each needs elements made by the earlier ones; the
        // attachment, for example, needs port p and role r.
        AcmeModel model = (AcmeModel) AcmeTestSupport.newResource().getModel();
        IAcmeCommandFactory f = model.getCommandFactory();
        IAcmeFamily isf = AcmeTestSupport.addIsf(model);
        IAcmeSystem sys = f.systemCreateCommand("S", List.of("ISF"), List.of()).execute();
        IAcmeComponent a = f.componentCreateCommand(sys, "a", List.of("ActiveComponentT"), List.of()).execute();
        f.portCreateCommand(a, "p", List.of("OutputT"), List.of("OutputT")).execute();
        // The value is set through a command, so the copied port property below can be compared in
        // its printed form, which keeps the quotes: "\"p\"".
        f.propertyValueSetCommand(a.getPort("p").getProperty("port_name"), new UMStringValue("p")).execute();
        IAcmeConnector c = f.connectorCreateCommand(sys, "c", List.of("CallReturnConnT"), List.of()).execute();
        f.roleCreateCommand(c, "r", List.of("CallerRoleT"), List.of()).execute();
        f.attachmentCreateCommand(a.getPort("p"), c.getRole("r")).execute();

        // The component, connector and attachment all go through the same toUMElement, and the
        // casts show which UM class each kind of input yields.
        UMComponent umA = (UMComponent) UMHelper.toUMElement(a);
        UMConnector umC = (UMConnector) UMHelper.toUMElement(c);
        UMAttachment umAttachment = (UMAttachment) UMHelper.toUMElement(sys.getAttachments().iterator().next());
        UMSystem umSys = UMHelper.toUMSystem(sys);
        UMFamily umIsf = UMHelper.toUMFamily(isf);

        assertEquals("a", umA.getName());
        assertTrue(umA.declaresType("ActiveComponentT"));
        // A component converted on its own has no context.
        assertNull(umA.getContext());
        assertEquals("\"p\"", umA.getPort("p").getProperty("port_name").getValue().toString());
        assertTrue(umA.getPort("p").instantiatesType("OutputT"));
        // hasData holds for port p, which was created with type OutputT.
        assertTrue(((UMPort) umA.getPort("p")).hasData());
        assertTrue(umC.getRole("r").declaresType("CallerRoleT"));
        assertEquals("r", umAttachment.getRole().getName());
        assertEquals(1, umSys.getAttachments().size());
        // The family copy holds as many types as the family it came from.
        assertEquals(isf.getTypes().size(), umIsf.getTypes().size());
        // The converted role type keeps its prototype properties; for CallerRoleT the first one is
        // named "index".
        assertEquals("index", UMHelper.toUMRoleType((IAcmeRoleType) isf.getType("CallerRoleT"))
                .getPrototype().getProperties().iterator().next().getName());
        // A null element converts to null rather than failing.
        assertNull(UMHelper.toUMElement(null));
    }

    @Test
    void aPropertyReadFromTextHasTheRecordTypeOfItsFamily() throws Exception {
        AcmeModel model = (AcmeModel) AcmeTestSupport.read("Family Shop = { Property Type Box = Record [width : int; "
                + "height : int;]; };\nSystem s : Shop = { Property empty : Box; };").getModel();

        // The property "empty" is declared with type Box but no value, so a null value together
        // with its type asks for a record built from the type alone.
        List<IAcmeRecordField> fields = UMHelper.toUMRecordValue(null,
                model.getSystem("s").getProperty("empty").getType()).getFields();

        // Compared as a set, so the order in which the fields come back does not matter.
        assertEquals(Set.of("width", "height"), fields.stream().map(IAcmeRecordField::getName).collect(Collectors.toSet()));
    }

    @Test
    void aSystemCopyHoldsTheMembersOfItsGroupsAndTheRepresentationsOfItsElements() throws Exception {
        AcmeModel model = (AcmeModel) AcmeTestSupport.read("System s = { Component client; Connector link;"
                + " Group edge = { Members { client; link; }; }; Component server = { Port req; Representation inner"
                + " = { System inner = { Component core = { Port entry; }; }; Bindings { core.entry to req; }; }; }; };")
                .getModel();

        UMSystem copy = UMHelper.toUMSystem(model.getSystem("s"));

        // The group is found by name among the copy's generic children.
        IAcmeGroup edge = (IAcmeGroup) copy.getChildren().stream().filter(c -> c.getName().equals("edge")).findFirst()
                .get();
        // The member targets must be the copy's own elements, in member order (client, then link),
        // not the elements of the source system.
        assertEquals(List.of(copy.getComponent("client"), copy.getConnector("link")),
                edge.getMembers().stream().map(IAcmeReference::getTarget).collect(Collectors.toList()));
        IAcmeRepresentation inner = copy.getComponent("server").getRepresentations().iterator().next();
        assertEquals("entry", inner.getSystem().getComponent("core").getPort("entry").getName());
        IAcmeRepresentationBinding binding = inner.getBindings().iterator().next();
        // The outer reference is the server's port req, and the inner one is the path core.entry
        // into the nested system.
        assertEquals("req", binding.getOuterReference().getReferencedName());
        assertEquals("core.entry", binding.getInnerReference().getReferencedName());
    }

    @Test
    void anEmptyRecordTakesTheFieldsOfItsRecordType() {
        // Point is a record type with one field, x, of type int and default 0.
        IAcmePropertyType point = new UMPropertyType("Point", new AcmeRecordType(
                List.of(new UMRecordField("x", DefaultAcmeModel.defaultIntType(), new UMIntValue(0)))));
        // given holds only field y, which Point does not declare.
        UMRecordValue given = new UMRecordValue(Map.of("y", new UMRecordField("y", null, new UMIntValue(2))));

        // With null as the value, the fields come from the type: a single field x with its default
        // value 0.
        List<IAcmeRecordField> fromType = UMHelper.toUMRecordValue(null, point).getFields();
        // When a value is given, its own fields are kept and none are added from the type, so the
        // result holds only y.
        List<IAcmeRecordField> kept = UMHelper.toUMRecordValue(given, point).getFields();

        assertEquals("x", fromType.get(0).getName());
        assertEquals("0", fromType.get(0).getValue().toString());
        assertEquals("y", kept.get(0).getName());
        assertEquals(1, kept.size());
    }
}
