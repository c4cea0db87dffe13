package com.evrivo.core;

import com.evrivo.morphology.MorphoForm2;

/**
 * Base forms found for a word, with the word's nearest list index.
 */
public final class LookupResult {
    public final String word;
    public final int wordIndex;
    public final boolean exactInDictionary;
    public final MorphoForm2[] forms;
    public boolean exactMatch = true;
    public int firstHit = -1;

    public LookupResult(String word, int wordIndex, boolean exactInDictionary, MorphoForm2[] forms) {
        this.word = word;
        this.wordIndex = wordIndex;
        this.exactInDictionary = exactInDictionary;
        this.forms = forms;
    }
}
