package com.evrivo.widget;

/**
 * Told of a horizontal fling on a page.
 */
public interface SwipeListener {
    /**
     * @param forward true when the finger moved right to left (towards the next page)
     * @param distancePx horizontal distance the finger moved
     */
    void onSwipe(boolean forward, float distancePx);
}
