/* Stand-in for part of the Acme library (org.valrilor): stores an element extension as attributes of an XML element */
package org.valrilor.acme.core.resource.datapersistence;

import org.valrilor.acme.core.extension.IAcmeElementExtension;
import org.w3c.dom.Element;

public interface IAcmePersistentXMLData {
    String getUserDataKey();

    IAcmeElementExtension updateUserDataFromXML(IAcmeElementExtension userData, Element xmlElement, int version);

    void updateXMLFromUserData(IAcmeElementExtension userData, Element xmlElement);

    String getResourceType();

    int getPersistorVersion();
}
