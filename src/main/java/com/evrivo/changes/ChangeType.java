/*
 * Lists three change kinds, each with a numeric code from getCode (0, 1, 2) and a one-letter
 * lowercase name from toString; the static block indexes the constants by code and by that letter.
 */
package com.evrivo.changes;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum ChangeType {
    DELETE,
    ADD,
    CHANGE;

    private static Map byCode = new HashMap();
    private static Map byName = new HashMap();
    static {
        byCode.put(0, DELETE);
        byName.put(DELETE.toString(), DELETE);
        byCode.put(1, ADD);
        byName.put(ADD.toString(), ADD);
        byCode.put(2, CHANGE);
        byName.put(CHANGE.toString(), CHANGE);
    }

    public int getCode() {
        int c = -1;
        switch(this) {
            case DELETE: c = 0; break;
            case ADD: c = 1; break;
            case CHANGE: c = 2; break;
        }
        return c;
    }

    @Override
    public String toString() {
        // Keeps only the first letter of the constant name, so DELETE gives "d", ADD "a" and
        // CHANGE "c"; byName is keyed by these letters because the static block calls toString.
        String s = super.toString();
        s = s.substring(0, 1);
        return s.toLowerCase(Locale.ENGLISH);
    }
}
