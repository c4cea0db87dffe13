package com.evrivo.wrappers.engine;

/**
 * Localized dictionary-wide text by language and text index.
 */
public interface TextLookup {
    /**
     * What an unknown language or text index returns is left to the implementation.
     */
    String getText(int languageIndex, int textIndex);
}
