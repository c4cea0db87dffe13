/*
 * Contract for objects that report readiness and offer refresh and reset operations.
 */
package com.torvibex.dictionary;

public interface Refreshable {
    boolean isReady();
    void refresh();
    void reset();
}
