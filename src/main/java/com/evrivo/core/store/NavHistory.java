package com.evrivo.core.store;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represent a simple history for navigation back and fore for articles. Works like
 * Java Script window.history object.
 * It has set of generic methods implementing browser-like navigation scheme.
 *
 */

public final class NavHistory {

    /**
     * position is the index of the current item. It is 0 both when empty and when one item is
     * held, so current() has to check for empty.
     */
    private List items = new ArrayList();
    private int position = 0;

    /**
     * Adds new item to the history.
     * If current position isn't the end of the history (canGoForward() returns true),
     * the last part of this history will be cleared. As a result canGoForward()
     * will return false.
     *
     * @param item new item to be added to the history
     */
    public final void push(Object item) {
        // Items ahead of position are dropped before appending. For example, with 5 items at
        // position 1, items 2 to 4 are removed and the new item becomes index 2.
        if(items.size() > position + 1) {
            items.subList(position + 1, items.size()).clear();
        }
        items.add(item);
        position = items.size() - 1;
    }

    /**
     * Checks if there is a next article in the history.
     *
     */
    public final boolean canGoForward() {
        return position < items.size() - 1;
    }

    /**
     * This method move to the next article in the history.
     *
     * @return next article in the history or null if there is no next articles.
     */
    public final Object goForward() {
        return canGoForward() ? items.get(++position) : null;
    }

    /**
     * Checks if there is a previous article in the history.
     *
     */
    public final boolean canGoBack() {
        // Never true when empty or at the first item, so goBack cannot move position below 0.
        return position > 0;
    }

    /**
     * This method moves to the previous article in the history.
     *
     * @return previous article in the history or null if there is no.
     */
    public final Object goBack() {
        return canGoBack() ? items.get(--position) : null;
    }

    /**
     * Returns the current article without adding new item to the history.
     *
     */
    public final Object current() {
        return items.isEmpty() ? null : items.get(position);
    }

    /**
     * This method resets all of current and future articles in the history.
     *
     */
    public final void clear() {
        items.clear();
        position = 0;
    }
}
