package com.evrivo.core;

import com.evrivo.morphology.BaseForm;

/**
 * Base forms found for a word, with the word's nearest list index.
 */
public final class LookupResult {
    public final String word;
    public final int wordIndex;
    public final boolean exactInDictionary;
    public final BaseForm[] forms;
    /**
     * Unlike the final fields, these two can be changed after construction; firstHit stays -1
     * until a caller sets it.
     */
    public boolean exactMatch = true;
    public int firstHit = -1;

    public LookupResult(String word, int wordIndex, boolean exactInDictionary, BaseForm[] forms) {
        this.word = word;
        this.wordIndex = wordIndex;
        this.exactInDictionary = exactInDictionary;
        this.forms = forms;
    }
}
