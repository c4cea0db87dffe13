package com.torvibex.dictionary;

/**
 * Direction of an article switch.
 */
enum SwitchDirection {
    PREV, NEXT;

    static SwitchDirection fromForward(boolean forward) {
        // Same mapping as SwipeDirection.fromSwipe, as an enum for article switches.
        return forward ? NEXT : PREV;
    }
}
