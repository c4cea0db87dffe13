/*
 * Runnable that calls onActiveTab with null, that is with no tab, when it runs.
 */
package com.torvibex.dictionary;

final class TabResetTask implements Runnable {
    final DictionaryActivity activity;

    TabResetTask(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void run() {
        this.activity.onActiveTab(null);
    }
}
