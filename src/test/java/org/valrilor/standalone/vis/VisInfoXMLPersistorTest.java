/*
 * Checks how FlexibleVisInformation moves through VisInfoXMLPersistor. The first test writes
 * attributes into a DOM element and reads them back. The second checks that a clone does not share
 * attribute storage with the original. The third stores the data on a system under the persistor's
 * key. Each test builds its own objects, so the tests share no state.
 */
package org.valrilor.standalone.vis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import edu.cmu.mse.AcmeTestSupport;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.valrilor.acme.element.IAcmeSystem;
import org.valrilor.acme.model.IAcmeCommandFactory;
import org.w3c.dom.Element;

class VisInfoXMLPersistorTest {

    @Test
    void visInformationGoesToXmlAttributesAndBack() throws Exception {
        FlexibleVisInformation vis = new FlexibleVisInformation();
        vis.setAttribute("x", "10");
        vis.setAttribute("color", "red");
        Element xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("vis");
        VisInfoXMLPersistor persistor = new VisInfoXMLPersistor();

        persistor.updateXMLFromUserData(vis, xml);
        // Passes null as the existing user data and 1 as the version. The cast fails the test if
        // the persistor returns any type other than FlexibleVisInformation.
        FlexibleVisInformation read = (FlexibleVisInformation) persistor.updateUserDataFromXML(null, xml, 1);

        assertEquals("10", xml.getAttribute("x"));
        assertEquals("red", read.getAttribute("color"));
        // Comparing the whole key sets shows that the round trip neither drops nor adds an
        // attribute.
        assertEquals(vis.getAttributeKeys(), read.getAttributeKeys());
    }

    @Test
    void aCloneHasItsOwnAttributes() throws Exception {
        FlexibleVisInformation vis = new FlexibleVisInformation();
        vis.setAttribute("x", "10");

        FlexibleVisInformation copy = (FlexibleVisInformation) vis.clone();
        // Only the copy changes, so the assertion on vis below fails if clone shares the
        // original's attribute map.
        copy.setAttribute("x", "20");

        assertEquals("10", vis.getAttribute("x"));
        assertEquals("20", copy.getAttribute("x"));
    }

    @Test
    void userDataIsStoredOnTheElementUnderItsKey() throws Exception {
        IAcmeCommandFactory f = AcmeTestSupport.newResource().getModel().getCommandFactory();
        IAcmeSystem sys = f.systemCreateCommand("S").execute();
        FlexibleVisInformation vis = new FlexibleVisInformation();

        f.setElementUserData(sys, new VisInfoXMLPersistor().getUserDataKey(), vis).execute();

        // The literal key ties this test to the value getUserDataKey returns. A change to that key
        // fails here even though the store above used the method.
        assertSame(vis, sys.getUserData("vis-information"));
    }
}
