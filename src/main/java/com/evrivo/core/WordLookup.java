/*
 * Wraps a Morphology engine that finds the base forms of a word and matches them against a
 * Dictionary. initPair opens two lookups as partners, each pointing to the other through parent,
 * and drops the morphology of a lookup given an empty name or offset -1. lookup runs only while
 * AppSettings reports ready and translating. It normalizes the word, rejects words containing any
 * MorphoEngine separator, and returns a LookupResult whose base forms carry their exact dictionary
 * indexes.
 */
package com.evrivo.core;

import com.evrivo.dictionary.DictionaryException;
import com.evrivo.morphology.BaseForm;
import com.evrivo.wrappers.morphology.Morphology;

public final class WordLookup {
    final MorphoEngine owner;
    boolean loaded;
    WordLookup parent;
    Morphology morphology;

    public WordLookup(MorphoEngine _owner) {
        owner = _owner;
        morphology = new Morphology();
    }

    // Sets up the given lookup with the first set of arguments, then its partner with the second set.
    static void initPair(WordLookup lookup, String path, String name, long offset, String pairPath, String pairName,
            long pairOffset, WordLookup pair) {
        boolean first = true;
        WordLookup current = lookup;
        while (true) {
            current.parent = pair;
            current.loaded = false;
            // A lookup is opened only with a non-empty name and an offset other than -1; the path
            // is what gets opened. A failed open leaves loaded false but keeps the morphology
            // object.
            if (name.compareTo("") != 0 && offset != -1L) {
                try {
                    current.morphology.open(path, offset);
                    current.loaded = true;
                } catch (DictionaryException e) {
                    e.printStackTrace();
                }
            } else {
                current.morphology = null;
            }
            if (!first) {
                return;
            }
            // Prepares the second pass. The partner becomes current, the pair arguments replace
            // the first ones, and this lookup becomes the partner's parent.
            WordLookup next = current.parent;
            offset = pairOffset;
            pair = current;
            name = pairName;
            path = pairPath;
            pairName = "";
            pairPath = "";
            pairOffset = -1L;
            current = next;
            first = false;
        }
    }

    private static boolean hasSeparator(String word) {
        boolean found = false;

        for (int i = 0; i < MorphoEngine.separators.length; i++) {
            if (word.indexOf(MorphoEngine.separators[i]) != -1) {
                found = true;
                break;
            }
        }

        return found;
    }


    public Morphology getMorphology() {
        return this.morphology;
    }

    public LookupResult lookup(String word, Dictionary dictionary) {
        // Every rejected case returns null instead of throwing.
        if (!AppSettings.isReady() || !AppSettings.isTranslating() || morphology == null || word == null) {
            return null;
        }

        word = DictionaryUtils.normalize(word, false).trim();
        if (word.length() == 0 || hasSeparator(word)) {
            return null;
        }

        BaseForm[] baseForms = !hasSeparator(word) ? this.morphology.getBaseForms(word) : null;
        if (baseForms == null || baseForms.length == 0) {
            return null;
        }

        // exactMatch is ANDed with each base form's case-insensitive equality to word, so one
        // differing form makes it false.
        LookupResult result = new LookupResult(word, dictionary.getWordIndex(word), dictionary.findExactIndex(word) != -1, baseForms);
        for (int i = 0; i < baseForms.length; i++) {
            boolean exactMatch = word.toLowerCase().trim().compareTo(baseForms[i].text.toLowerCase().trim()) == 0;
            result.exactMatch &= exactMatch;
            baseForms[i].index = dictionary.findExactIndex(baseForms[i].text);
            // A base form counts as in the dictionary only when it differs from word and has an
            // exact index. firstHit takes the first such index while it is still -1: for forms
            // [word itself, X at 42, Y at 50] it becomes 42.
            baseForms[i].inDictionary = !exactMatch && baseForms[i].index != -1;
            if (baseForms[i].inDictionary && result.firstHit == -1) {
                result.firstHit = baseForms[i].index;
            }
        }
        return result;
    }

    public WordLookup getParent() {
        return this.parent;
    }

    /**
     * False when the morphology was dropped by initPair or its open failed.
     */
    public boolean isLoaded() {
        return morphology != null && loaded;
    }

}
