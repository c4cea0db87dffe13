/*
 * Reports morphology support when the hosted dictionary's catalog has either morphology section.
 */
package de.langenscheidt.franzoesisch.woerterbuch;

import android.content.Context;

import com.torvibex.dictionary.LaunchApplication;

/**
 * Whether this dictionary comes with morphology bases.
 */
public final class MorphoSupport {

    public static boolean isAvailable(Context context) {
        DictionaryInfo info = LaunchApplication.getDictionaryInfo();
        // Either section alone is enough; only their presence is checked, not their content.
        return info.hasSection("morpho_1") || info.hasSection("morpho_2");
    }
}
