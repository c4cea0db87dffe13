/*
 * Holds one stored word: its text, the list index it came from, a language and an optional sort
 * key.
 */
package com.evrivo.core.store;

public final class WordEntry {

    private String word;
    private int listIndex;
    private String language;
    // optional
    private String sortKey;

    /**
     * Leaves sortKey null.
     */
    public WordEntry(String word, int listIndex, String language) {
        this.word = word;
        this.listIndex = listIndex;
        this.language = language;
    }

    public WordEntry(String word, int listIndex, String language, String sortKey) {
        this(word, listIndex, language);
        this.sortKey = sortKey;
    }

    public final String getWord() {
        return word;
    }

    public final void setListIndex(int newIndex) {
        listIndex = newIndex;
    }

    public final int getListIndex() {
        return listIndex;
    }

    public final String getLanguage() { return language; }

    /**
     * After this, getLanguage returns null and toString prints "null" for the language.
     */
    public final void clearLanguage() { language = null; }

    public final String getSortKey() {
        return sortKey;
    }

    @Override
    public final String toString() {
        return String.format("Word: %s | List index: %d | Language: %s | SortKey: %s", word, listIndex, language, sortKey);
    }
}
