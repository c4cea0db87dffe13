package com.evrivo.config;

/**
 * Build defaults of the product: theme, article font size (percent), list text size (sp) and
 * features.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public final int getThemeStyleId() {
        return android.R.style.Theme_Light_NoTitleBar;
    }

    public final int getDefaultFontSize() {
        return 100;
    }

    public final int getDefaultTextSize() {
        return 18;
    }

    public final boolean isSuggestionEnabled() {
        return true;
    }
}
