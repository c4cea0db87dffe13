package com.evrivo.core.results;

/**
 * One row of a result list: the word shown and its index in the list it comes from (-1 for none).
 */
public final class ResultItem {
    public final String word;
    public final int index;

    public ResultItem(String word, int index) {
        this.word = word;
        this.index = index;
    }
}
