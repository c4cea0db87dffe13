package com.evrivo.config;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Build defaults of the product: theme, article font size (percent), list text size (sp) and
 * features.
 */
public final class AppConfig {

    /**
     * Created eagerly when the class loads; every caller shares this one instance.
     */
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public final int getThemeStyleId() {
        return R.style.Theme_Standart;
    }

    /**
     * A percent of the normal article size, so 100 leaves articles unscaled.
     */
    public final int getDefaultFontSize() {
        return 100;
    }

    /**
     * In sp.
     */
    public final int getDefaultTextSize() {
        return 18;
    }

    public final boolean isSuggestionEnabled() {
        return true;
    }
}
