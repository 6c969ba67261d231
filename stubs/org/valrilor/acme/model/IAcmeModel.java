/* Stand-in for part of the Acme library (org.valrilor): a model of families and systems */
package org.valrilor.acme.model;

public interface IAcmeModel {
    IAcmeCommandFactory getCommandFactory();
}
