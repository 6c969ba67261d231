/* Stand-in for part of the Acme library (org.valrilor): an object of the basic model */
package org.valrilor.basicmodel.core;

import org.valrilor.acme.core.IAcmeObject;

public interface AcmeObject extends IAcmeObject {
}
