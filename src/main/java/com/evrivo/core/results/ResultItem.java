package com.evrivo.core.results;

/**
 * One row of a result list: the word shown.
 */
public final class ResultItem {
    /**
     * The text shown in the row, and handed to the listener when the row is tapped.
     */
    public final String word;

    public ResultItem(String word) {
        this.word = word;
    }
}
