package com.evrivo.dictionary;

/**
 * Language and localized texts of an open dictionary.
 */
public interface Dictionary2 {
    int getLanguage();

    String getLocalizedText(int type);
}
