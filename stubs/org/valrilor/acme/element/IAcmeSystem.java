/* Stand-in for part of the Acme library (org.valrilor): a system */
package org.valrilor.acme.element;

@SuppressWarnings("rawtypes")
public interface IAcmeSystem extends IAcmeElementInstance<IAcmeSystem, IAcmeElementType> {
    IAcmeComponent getComponent(String name);
}
