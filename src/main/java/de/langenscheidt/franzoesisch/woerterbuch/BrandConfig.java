package de.langenscheidt.franzoesisch.woerterbuch;

/**
 * Brand texts and the bases folder of this build.
 */
public final class BrandConfig {

    /**
     * The class holds no state, and its single instance only returns constant texts.
     */
    private static final BrandConfig instance = new BrandConfig();

    public static BrandConfig getInstance() {
        return instance;
    }

    public final String getBrandName() {
        return "Evrivo";
    }

    public final String getAboutWebText() {
        return "Evrivo dictionaries";
    }

    /**
     * Null: the default folder under the storage root.
     */
    public final String getBasesDir() {
        return null;
    }
}
