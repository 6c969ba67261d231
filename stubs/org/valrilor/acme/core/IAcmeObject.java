/* Stand-in for part of the Acme library (org.valrilor): any object of a model; its context is the resource it belongs to */
package org.valrilor.acme.core;

import org.valrilor.acme.core.resource.IAcmeResource;

public interface IAcmeObject {
    IAcmeResource getContext();
}
