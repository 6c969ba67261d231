/* Stand-in for part of the Acme library (org.valrilor): the basic model's port */
package org.valrilor.basicmodel.element;

public class AcmePort extends AcmeElement {
    public AcmePort(String name) {
        super(name);
    }
}
