/* Stand-in for part of the Acme library (org.valrilor): helpers for names */
package org.valrilor.acme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AcmeHelper {
    /**
     * Splits a qualified name at its dots: "sys.client.p" gives [sys, client, p].
     */
    public static List<String> tokenizeName(String name) {
        return new ArrayList<>(Arrays.asList(name.split("\\.")));
    }
}
