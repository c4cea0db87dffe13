/*
 * Pairs a dictionary word index with its scored hit. The no-argument form uses index -1, which
 * takeWords skips.
 */
package com.evrivo.core;

final class HistoryEntry {

    int dictIndex;
    ScoredHit hit;

    public HistoryEntry() {
        this(-1, new ScoredHit());
    }

    public HistoryEntry(int dictIndex, ScoredHit hit) {
        super();
        this.dictIndex = dictIndex;
        this.hit = hit;
    }

}
