/* Stand-in for part of the Acme library (org.valrilor): the type of a connector */
package org.valrilor.acme.element;

public interface IAcmeConnectorType extends IAcmeElementType<IAcmeConnector, IAcmeConnectorType> {
}
