package com.torvibex.dictionary;

/**
 * Direction of a page change; a swipe from the left shows the previous page.
 */
final class SwipeDirection {
    static final int PREV = 0;
    static final int NEXT = 1;

    static int fromSwipe(boolean fromLeft) {
        return fromLeft ? PREV : NEXT;
    }
}
