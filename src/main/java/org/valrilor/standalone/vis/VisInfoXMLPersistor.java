/*
 * Copies a FlexibleVisInformation to and from the attributes of an XML element, one attribute per
 * map entry, for "mtd" resources at persistor version 1.
 */
package org.valrilor.standalone.vis;

import java.util.Set;

import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.valrilor.acme.core.resource.datapersistence.IAcmePersistentXMLData;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class VisInfoXMLPersistor implements IAcmePersistentXMLData {
    @Override
    public String getUserDataKey() {
        return FlexibleVisInformation.KEY;
    }

    @Override
    public IAcmeElementExtension updateUserDataFromXML(IAcmeElementExtension userData, Element xmlElement, int version) {
        // With no extension yet, reading makes a new one, so the method returns non-null.
        if ( userData == null ) userData = new FlexibleVisInformation();

        // Any other extension type is returned unchanged, and nothing is read from the XML.
        if ( userData instanceof FlexibleVisInformation ) {
            FlexibleVisInformation vi = (FlexibleVisInformation) userData;

            NamedNodeMap attributes = xmlElement.getAttributes();
            for ( int i = 0 ; i < attributes.getLength() ; i++ ) {
                Attr item = (Attr) attributes.item(i);
                // Reading merges: same-named entries are overwritten and other entries stay. The
                // version argument is not used.
                vi.setAttribute(item.getName(),item.getValue());
            }
        }
        return userData;
    }

    @Override
    public void updateXMLFromUserData(IAcmeElementExtension userData, Element xmlElement) {
        if ( userData instanceof FlexibleVisInformation ) {
            FlexibleVisInformation vi = (FlexibleVisInformation) userData;
            Set<? extends String> keys = vi.getAttributeKeys();
            for ( String k : keys ) {
                // An attribute already on the element with the same name is overwritten.
                // Attributes not in the map stay.
                xmlElement.setAttribute(k,vi.getAttribute(k));
            }
        }
    }

    @Override
    public String getResourceType() {
        return "mtd";
    }

    @Override
    public int getPersistorVersion() {
        return 1;
    }
}
