package com.evrivo.dictionary;

/**
 * Language and localized texts of an open dictionary.
 */
public interface LocalizedTexts {
    /**
     * The dictionary's language as an int code.
     */
    int getLanguage();

    String getLocalizedText(int type);
}
