package com.evrivo.core;

import android.content.Context;

import com.evrivo.lookup.IndexLookup;
import com.evrivo.lookup.LookupRegistry;
import com.evrivo.wrappers.engine.Alphabet;
import com.evrivo.wrappers.engine.JNIEngine;
import com.evrivo.wrappers.morphology.Morphology;
import com.torvibex.dictionary.LaunchApplication;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Thin front of one JNIEngine: lookups run against the engine's current list, morphology through
 * the WordLookup of the list's source language.
 */
public final class Dictionary {
    private final JNIEngine engine;
    private final WordLookup morphoBase;
    /**
     * Null until setListener; until then findWord marks no item with a sound base.
     */
    private LookupRegistry registry;
    /**
     * -1 until a word is selected.
     */
    private int selectedIndex = -1;

    public Dictionary(Context context, JNIEngine engine, WordLookup morphoBase, DictionaryGroup group) {
        this.engine = engine;
        this.morphoBase = morphoBase;
    }

    /**
     * A negative list keeps the current one.
     */
    public final void setCurrentList(int list) {
        if (list >= 0) engine.setCurrentWordlist(list);
    }

    public final int getCurrentList() {
        return engine.getCurrentWordList();
    }

    public final int getCurrentWordList() {
        return engine.getCurrentWordList();
    }

    public final boolean isHiddenList(int list) {
        return engine.getWordList(list).getType() == JNIEngine.eWordListType.HIDDEN;
    }

    public final JNIEngine.eWordListType getListType() {
        return engine.getWordList(getCurrentList()).getType();
    }

    /**
     * Source is the current list's language; target is the dictionary's other language.
     */
    public final LanguagePair getLanguagePair() {
        JSONObject d = LaunchApplication.getDictionaryInfo().getSection("dict");
        Language from = Language.fromId(engine.getLanguageFrom()), first = Language.fromCode(d.optString("from_lang"));
        // The target is the other side of the dict section. For example, with from_lang 1036 and
        // to_lang 1031, a German source gives French as the target and a French source gives
        // German.
        return new LanguagePair(from, from == first ? Language.fromCode(d.optString("to_lang")) : first);
    }

    public final Dictionary getEntryAt(int list) {
        setCurrentList(list);
        return this;
    }

    public final LanguagePair getDirection() {
        return getLanguagePair();
    }

    public final Language getLanguage() {
        return getLanguagePair().getSource();
    }

    public final boolean switchDirection(String text) {
        return engine.switchDirection(text);
    }

    public final Alphabet getAlphabetTypeByText(String text) {
        return engine.getAlphabetTypeByText(text);
    }

    public final boolean isAvailable() {
        // Needs a current list with at least one word; an empty list is not available.
        return getCurrentList() >= 0 && getWordCount() > 0;
    }

    public final boolean isReady() {
        return isAvailable();
    }

    public final int getWordCount() {
        return engine.getNumberOfWords();
    }

    public final String getWord(int index) {
        return engine.getWordByIndex(index, 0);
    }

    /**
     * Index of the nearest word.
     */
    public final int getWordIndex(String text) {
        return engine.getWordByText(text);
    }

    /**
     * Index of the word equal to the text, -1 if absent.
     */
    public final int findExactIndex(String text) {
        int i = getWordIndex(text);
        // The nearest word counts only when its index is in range and the engine compares it equal
        // to the text.
        return i >= 0 && i < getWordCount() && compareWords(getWord(i), text) == 0 ? i : -1;
    }

    public final int findExact(String text) {
        return findExactIndex(text);
    }

    /**
     * The most similar word's index, -1 if none.
     */
    public final int findWord(String text, Object unused) {
        return engine.getMostSimilarWordByText(text);
    }

    /**
     * The nearest headword of the list (-1: the current one) for the text, lower-cased first when
     * asked; null for an empty list.
     */
    public final WordItem findWord(String text, int list, boolean lowerCase) {
        setCurrentList(list);
        // toLowerCase() uses the default locale.
        String t = lowerCase ? text.toLowerCase() : text;
        int i = getWordIndex(t);
        if (i < 0 || i >= getWordCount()) return null;
        String w = getWord(i);
        // exact is true only when the engine compares the headword equal to the searched text.
        WordItem item = new WordItem(this, getCurrentList(), i, w, t, compareWords(w, t) == 0, engine.getSoundIndexByText(w));
        IndexLookup sound = registry == null ? null : registry.getLookup(getLanguage().code);
        // The item is marked only when a sound base for the list's language is registered.
        if (sound != null) sound.lookupAndMark(item, w);
        return item;
    }

    public final int compareWords(String a, String b) {
        return engine.compareStrings(a, b);
    }

    /**
     * Turns to the direction of the text's language.
     */
    public final void prepareSearch(String text) {
        switchDirection(text);
    }

    public final void selectWord(int index) {
        selectedIndex = index;
    }

    public final void selectIndex(int index) {
        selectedIndex = index;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    private WordLookup morpho() {
        if (morphoBase == null) return null;
        Language first = Language.fromCode(LaunchApplication.getDictionaryInfo().getSection("dict").optString("from_lang"));
        // The first language of the dict section uses morphoBase; the other language uses its
        // parent.
        return getLanguage() == first ? morphoBase : morphoBase.getParent();
    }

    public final LookupResult getMorphology(String word) {
        WordLookup m = morpho();
        return m == null ? null : m.lookup(word, this);
    }

    public final Morphology getMorphology() {
        WordLookup m = morpho();
        return m == null ? null : m.getMorphology();
    }

    /**
     * The typed word with its base forms; null without morphology or base forms.
     */
    public final MorphoResult lookupMorpho(String word) {
        LookupResult r = getMorphology(word);
        if (r == null) return null;
        MorphoResult res = new MorphoResult();
        res.word = r.word;
        res.variants = new MorphoResult[r.forms.length];
        for (int i = 0; i < r.forms.length; i++) {
            res.variants[i] = new MorphoResult();
            res.variants[i].word = r.forms[i].text;
            res.variants[i].position = r.forms[i].index;
            // Forms that are not in the dictionary get list -1 and matched false.
            res.variants[i].listIndex = r.forms[i].inDictionary ? getCurrentList() : -1;
            res.variants[i].matched = r.forms[i].inDictionary;
        }
        // -1 when no form was found in the dictionary (firstHit -1).
        res.listIndex = r.firstHit == -1 ? -1 : getCurrentList();
        res.matched = r.exactMatch;
        res.position = r.wordIndex;
        return res;
    }

    public final byte[] getResourceData(int wordId, int min) {
        return engine.getWordPictureBytes(wordId, min);
    }

    /**
     * A container ("SPC1", the count of qualities per picture, then each copy as a 4-byte length
     * and its bytes) gives the copy of picture index at the quality, or null.
     */
    public final byte[] extractImage(byte[] data, int index, int quality) {
        // n is the quality count at byte 4. Picture index's copies follow index*n others, and a
        // quality above n-1 takes the last copy. For example, n=3, index 2 and quality 5 give k =
        // 6 + 2 = 8.
        int n = data[4], k = index * n + Math.min(quality, n - 1);
        // The copies start after the 4-byte tag and the count byte.
        ByteBuffer b = ByteBuffer.wrap(data, 5, data.length - 5);
        // Lengths are read big-endian, ByteBuffer's default. The loop stops once fewer than 4
        // bytes remain, and the result is null when copy k is not reached.
        for (int i = 0; b.remaining() >= 4; i++) {
            int len = b.getInt(), pos = b.position();
            if (i == k) return Arrays.copyOfRange(data, pos, pos + len);
            b.position(pos + len);
        }
        return null;
    }

    public final List getStyles() {
        return engine.getStyleInfo();
    }

    /**
     * The current list; dict: links carry it.
     */
    public final int getId() {
        return getCurrentList();
    }

    public final void setListener(LookupRegistry registry) {
        this.registry = registry;
    }
}
