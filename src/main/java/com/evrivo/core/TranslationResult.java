/*
 * Pairs the chosen words with the map of info flags recorded while choosing them.
 */
package com.evrivo.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class TranslationResult {

    public final HashMap info;
    public final ArrayList words;

    public TranslationResult(ArrayList words, HashMap info) {
        this.words = words;
        this.info = info;
    }
}
