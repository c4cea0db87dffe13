package de.langenscheidt.franzoesisch.woerterbuch;

/**
 * A link from an article to a word: its text (also toString) and the word list it is in.
 */
public final class WordLink {
    public final String word;
    public final int listId;

    public WordLink(String word, int listId) {
        this.word = word;
        this.listId = listId;
    }

    @Override
    public final String toString() {
        // toString gives the word alone and leaves listId out.
        return word;
    }
}
