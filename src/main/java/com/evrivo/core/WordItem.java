package com.evrivo.core;

import com.evrivo.translation.WordState;

import java.io.Serializable;

/**
 * A headword of one list of a dictionary, found for a searched text; carries its sound and
 * morphology state.
 */
public final class WordItem implements Serializable {
    /**
     * These three are transient, so they are null after deserialization; listId, index, word, text
     * and the flags survive.
     */
    private transient Dictionary dictionary;
    private transient LookupResult morphology;
    private transient LanguagePair direction;
    private final int listId;
    private final int index;
    private final String word;
    private final String text;
    private final boolean exact;
    private final int soundIndex;
    private boolean soundFound;

    /**
     * dictionary must be non-null, since its direction is read here.
     */
    WordItem(Dictionary dictionary, int listId, int index, String word, String text, boolean exact, int soundIndex) {
        this.dictionary = dictionary;
        this.direction = dictionary.getDirection();
        this.listId = listId;
        this.index = index;
        this.word = word;
        this.text = text;
        this.exact = exact;
        this.soundIndex = soundIndex;
    }

    public final String getWord() {
        return word;
    }

    /**
     * The text the item was searched with.
     */
    public final String getText() {
        return text;
    }

    public final Dictionary getDictionary() {
        return dictionary;
    }

    public final int getListId() {
        return listId;
    }

    public final int getIndex() {
        return index;
    }

    final boolean isExact() {
        return exact;
    }

    /**
     * Marks the word as present in an external sound base.
     */
    public final void markFound() {
        soundFound = true;
    }

    public final void setMorphology(LookupResult result) {
        morphology = result;
    }

    public final LookupResult getMorphology() {
        return morphology;
    }

    /**
     * False again after deserialization until setMorphology is called anew.
     */
    public final boolean isMorphoKnown() {
        return morphology != null;
    }

    /**
     * The dictionary's own sound index, or null when the word has none.
     */
    public final Object getSoundData() {
        // A negative soundIndex means the dictionary has no sound for this word.
        return soundIndex >= 0 ? Integer.valueOf(soundIndex) : null;
    }

    /**
     * The word to play from an external sound base, or null.
     */
    public final CharSequence getSoundKey() {
        // Non-null only after markFound(); the word itself is the key.
        return soundFound ? word : null;
    }

    public final LanguagePair getDirection() {
        return direction;
    }

    public final Object getHistoryEntry() {
        return new WordState(this);
    }

    @Override
    public final boolean equals(Object o) {
        // Equal when listId, index and word match; text, exact and sound state are ignored.
        return o instanceof WordItem && ((WordItem) o).listId == listId && ((WordItem) o).index == index && word.equals(((WordItem) o).word);
    }

    @Override
    public final int hashCode() {
        // Uses only listId and word, fields equals also compares, so equal items hash alike.
        return listId * 31 + word.hashCode();
    }

    @Override
    public final String toString() {
        return word;
    }
}
