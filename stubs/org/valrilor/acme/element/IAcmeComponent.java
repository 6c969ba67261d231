/* Stand-in for part of the Acme library (org.valrilor): a component */
package org.valrilor.acme.element;

public interface IAcmeComponent extends IAcmeElementInstance<IAcmeComponent, IAcmeComponentType> {
    IAcmePort getPort(String name);
}
