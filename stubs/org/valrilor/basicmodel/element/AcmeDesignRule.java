/* Stand-in for part of the Acme library (org.valrilor): the basic model's designrule */
package org.valrilor.basicmodel.element;

public class AcmeDesignRule extends AcmeElement {
    public AcmeDesignRule(String name) {
        super(name);
    }
}
