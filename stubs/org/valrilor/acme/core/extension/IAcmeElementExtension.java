/* Stand-in for part of the Acme library (org.valrilor): user data attached to an element under a key */
package org.valrilor.acme.core.extension;

public interface IAcmeElementExtension extends Cloneable {
    boolean isPersistent();

    boolean isDistinctInDerivedViews();

    Object clone() throws CloneNotSupportedException;
}
