/* Stand-in for part of the Acme library (org.valrilor): the basic model's connector */
package org.valrilor.basicmodel.element;

public class AcmeConnector extends AcmeElement {
    public AcmeConnector(String name) {
        super(name);
    }
}
