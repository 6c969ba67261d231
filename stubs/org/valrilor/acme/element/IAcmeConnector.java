/* Stand-in for part of the Acme library (org.valrilor): a connector */
package org.valrilor.acme.element;

public interface IAcmeConnector extends IAcmeElementInstance<IAcmeConnector, IAcmeConnectorType> {
}
