/* Stand-in for part of the Acme library (org.valrilor): a port of a component */
package org.valrilor.acme.element;

public interface IAcmePort extends IAcmeElementInstance<IAcmePort, IAcmePortType> {
    boolean declaresType(IAcmePortType type);

    boolean instantiatesType(IAcmePortType type);

    /**
     * @return whether the port holds properties of its own
     */
    boolean hasData();
}
