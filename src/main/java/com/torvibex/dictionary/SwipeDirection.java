package com.torvibex.dictionary;

/**
 * Direction of a page change; a swipe towards the left (SwipeListener's forward) shows the next page.
 */
final class SwipeDirection {
    static final int PREV = 0;
    static final int NEXT = 1;

    /**
     * forward is true for a leftward swipe, which gives NEXT.
     */
    static int fromSwipe(boolean forward) {
        return forward ? NEXT : PREV;
    }
}
