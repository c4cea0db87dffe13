package com.evrivo.core;

import android.content.Context;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Opens the two installed morphology bases (shdd_morph_id1, shdd_morph_id2) as a pair of
 * WordLookups.
 */
public final class MorphoEngine {
    /**
     * Words holding any of these are not looked up.
     */
    static String[] separators = {" ", "\t"};
    private final WordLookup first;
    private final WordLookup second;

    public MorphoEngine(Context context) {
        String id1 = context.getString(R.string.shdd_morph_id1), id2 = context.getString(R.string.shdd_morph_id2);
        String name1 = "", name2 = "";
        // A file matches an id by name prefix. An empty id matches nothing, so its name stays
        // empty. When several files share a prefix, the last one listed wins.
        for (String name : DictionaryUtils.getFilesByType(context, "morpho")) {
            if (id1.length() > 0 && name.startsWith(id1)) name1 = name;
            else if (id2.length() > 0 && name.startsWith(id2)) name2 = name;
        }
        first = new WordLookup(this);
        second = new WordLookup(this);
        // A matched base is passed with offset 0, an unmatched one with an empty name and offset
        // -1.
        WordLookup.initPair(first, DictionaryUtils.getBaseFile(context, name1).getPath(), name1, name1.length() > 0 ? 0L : -1L,
                DictionaryUtils.getBaseFile(context, name2).getPath(), name2, name2.length() > 0 ? 0L : -1L, second);
    }

    /**
     * The first base; getParent() gives the second.
     */
    public final WordLookup getMorphoBase() {
        return first;
    }

    /**
     * Either base's morphology may be null, so each is checked before closing.
     */
    public final void close() {
        if (first.morphology != null) first.morphology.close();
        if (second.morphology != null) second.morphology.close();
    }
}
