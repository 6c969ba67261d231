/* Stand-in for part of the Acme library (org.valrilor): the basic model's component */
package org.valrilor.basicmodel.element;

public class AcmeComponent extends AcmeElement {
    public AcmeComponent(String name) {
        super(name);
    }
}
