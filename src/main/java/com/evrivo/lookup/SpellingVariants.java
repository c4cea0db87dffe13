package com.evrivo.lookup;

import java.io.IOException;

/**
 * Alternate spelling of a term: ligatures and sharp s written out (e.g. "cœur" gives "coeur",
 * "Straße" gives "Strasse").
 */
public final class SpellingVariants {

    private static final String[][] VARIANTS = {
        {"ß", "ss"}, {"œ", "oe"}, {"Œ", "Oe"}, {"æ", "ae"}, {"Æ", "Ae"}
    };

    /**
     * Index of the first variant the term contains, or -1 for none.
     */
    public static int indexOf(String term) {
        // Checked in table order, so "ß" is reported before the ligatures when several occur.
        for (int i = 0; i < VARIANTS.length; i++) {
            if (term.contains(VARIANTS[i][0])) {
                return i;
            }
        }
        return -1;
    }

    public final String variantOf(String term) throws IOException {
        for (String[] variant : VARIANTS) {
            // Replaces every variant, not only the first found. For example, "Mœßer" gives
            // "Moesser".
            term = term.replace(variant[0], variant[1]);
        }
        return term;
    }
}
