/*
 * Pairs a word index with a float score; the default is index 0 and score 0.
 */
package com.evrivo.core;

public final class ScoredHit {
    public float score;
    public int index;

    public ScoredHit() {
        this(0, 0.f);
    }

    public ScoredHit(int index, float score) {
        this.index = index;
        this.score = score;
    }
}
