/* Stand-in for part of the Acme library (org.valrilor): helpers for writing model values as text */
package org.valrilor.acme;

public class ModelHelper {
    /**
     * Writes a string as an Armani string literal: quoted, with backslashes, quotes and line
     * breaks escaped. "say \"hi\"" becomes "\"say \\\"hi\\\"\"".
     */
    public static String massageForExport(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\t", "\\t") + "\"";
    }
}
