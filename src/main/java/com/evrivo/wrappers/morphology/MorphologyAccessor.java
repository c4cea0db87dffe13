package com.evrivo.wrappers.morphology;

import com.evrivo.dictionary.LocalizedTexts;

/**
 * LocalizedTexts view of a morphology base, which has no language or localized texts of its own.
 */
final class MorphologyAccessor implements LocalizedTexts {
    final Morphology morphology;

    MorphologyAccessor(Morphology morphology) {
        this.morphology = morphology;
    }

    public final int getLanguage() {
        // Always 0, as a morphology base carries no language.
        return 0;
    }

    public final String getLocalizedText(int type) {
        // Always null, so callers must cope with having no localized text.
        return null;
    }
}
