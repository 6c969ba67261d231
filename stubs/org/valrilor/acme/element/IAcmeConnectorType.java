/* Stand-in for part of the Acme library (org.valrilor): a connector type */
package org.valrilor.acme.element;

public interface IAcmeConnectorType extends IAcmeElementType<IAcmeConnector, IAcmeConnectorType> {
}
