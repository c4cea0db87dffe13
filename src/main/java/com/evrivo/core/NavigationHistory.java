/*
 * Keeps a back-stack of visited dictionary entries with a cursor, and mirrors it into a
 * Dictionary's selection. push drops every entry past the cursor before appending, and back only
 * moves the cursor. reselectEntries and takeWords clear the selection with index -1 and then
 * replay it for entries up to the cursor. setDictionary must therefore run before either of them.
 */
package com.evrivo.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NavigationHistory {
    private List entries = new ArrayList();
    private int index = 0;
    private Dictionary dictionary;

    /**
     * Starts with the placeholder entry, then pushes each Integer, so [7, 9] gives entries [-1, 7,
     * 9] with the cursor on 9.
     */
    public NavigationHistory(List list) {
        this();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Integer n = (Integer) iterator.next();
            push(n.intValue(), new ScoredHit());
        }
    }

    public NavigationHistory() {
        entries.add(new HistoryEntry());
    }

    private void resetDictionary() {
        dictionary.selectIndex(-1);
    }

    public void reselectEntries() {
        this.resetDictionary();
        if (!entries.isEmpty()) {
            // Replays selections in history order from the first entry up to the cursor, including
            // -1 entries.
            for (int i = 0; i < index + 1; i++)
                dictionary.selectIndex(((HistoryEntry) entries.get(i)).dictIndex);
        }
    }

    public void push(int dictIndex, ScoredHit hit) {
        if (entries.isEmpty()) {
            entries.add(new HistoryEntry(dictIndex, hit));
            index = 0;
        }
        else {
            // Drops the forward entries: with [a, b, c] and the cursor on a, pushing d leaves [a,
            // d].
            if (index < entries.size() - 1)
                entries.subList(index + 1, entries.size()).clear();

            entries.add(new HistoryEntry(dictIndex, hit));
            index = entries.size() - 1;
        }
    }

    public void setDictionary(Dictionary dict) {
        dictionary = dict;
    }

    public ScoredHit current() {
        int count = entries.size();
        // Returns a new zero hit when the list is empty or the cursor is out of range.
        return count > 0 && index >= 0 && index < count ? ((HistoryEntry) entries.get(index)).hit : new ScoredHit();
    }

    public void back() {
        if (index > 0) {
            index--;
        }
    }


    public boolean isAtStart() {
        return index == 0;
    }

    /**
     * Collects the word of each entry up to the cursor, skipping -1 entries. The final reselect
     * restores the selection for all entries up to the cursor.
     */
    public ArrayList takeWords() {
        ArrayList list = new ArrayList();
        this.resetDictionary();

        for (int i = 0; i < index + 1; i++) {
            if (((HistoryEntry) entries.get(i)).dictIndex != -1) {
                list.add(dictionary.getWord(((HistoryEntry) entries.get(i)).dictIndex));
                dictionary.selectIndex(((HistoryEntry) entries.get(i)).dictIndex);
            }
        }

        this.reselectEntries();
        return list;
    }
}
