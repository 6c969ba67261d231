package edu.cmu.mse.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Checks two subelement lookups on model elements: by index on a mapping and a topology, and by
 * element type on a connection.
 */
class FPElementTest {

    @Test
    void indicesPastTheMapsOrConnectionsPickTheOtherSubelementsFromTheFirst() {
        FPMapping mapping = new FPMapping("m");
        FPMap map = new FPMap(new FPConnector("a.o", 0, "t.fpp", 1), new FPConnector("b.i", 0, "t.fpp", 1));
        FPMember first = new FPMember("x", "T");
        FPMember second = new FPMember("y", "T");
        mapping.addElement(map);
        mapping.addElement(first);
        mapping.addElement(second);
        FPTopology topology = new FPTopology("t");
        topology.addElement(new FPConnection());
        topology.addElement(first);

        // Index 0 gives the single map, and the indices after it count the other subelements from
        // the first one, so 1 gives first and 2 gives second.
        assertSame(map, mapping.getSubelement(0));
        assertSame(first, mapping.getSubelement(1));
        assertSame(second, mapping.getSubelement(2));
        // The topology holds one connection, so index 1 lands on the member that was added after
        // it.
        assertSame(first, topology.getSubelement(1));
    }

    @Test
    void aPipeGivesItsSubelementsOfTheAskedType() {
        FPConnection connection = new FPConnection();
        FPMember member = new FPMember("x", "T");
        FPElement comment = new FPElement("c");
        comment.setElementType("comment");
        connection.addElement(member);
        connection.addElement(comment);

        // The element typed comment is filtered out, which leaves only the member.
        assertEquals(List.of(member), connection.getSubelements("member"));
    }
}
