package com.evrivo.core;

/**
 * A typed word with its base forms (variants) as the suggestion row shows them; listIndex is -1
 * when no base form is in the list, position is the row the suggestion goes to.
 */
public final class MorphoResult {
    public String word;
    public MorphoResult[] variants;
    /**
     * Stays -1 until a base form is found in the list; showSuggestion skips variants still at -1.
     */
    public int listIndex = -1;
    public boolean matched;
    public int position;
}
