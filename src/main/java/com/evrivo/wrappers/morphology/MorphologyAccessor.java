package com.evrivo.wrappers.morphology;

import com.evrivo.dictionary.Dictionary2;

/**
 * Dictionary2 view of a morphology base, which has no language or localized texts of its own.
 */
final class MorphologyAccessor implements Dictionary2 {
    final Morphology morphology;

    MorphologyAccessor(Morphology morphology) {
        this.morphology = morphology;
    }

    public final int getLanguage() {
        return 0;
    }

    public final String getLocalizedText(int type) {
        return null;
    }
}
