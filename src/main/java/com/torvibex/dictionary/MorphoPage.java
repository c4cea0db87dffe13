package com.torvibex.dictionary;

/**
 * The two page buttons of the inflection screen, as page-change directions.
 */
final class MorphoPage {
    /**
     * Aliases of SwipeDirection values, so showPage treats buttons and swipes alike.
     */
    static final int PRIMARY = SwipeDirection.PREV;
    static final int SECONDARY = SwipeDirection.NEXT;
}
