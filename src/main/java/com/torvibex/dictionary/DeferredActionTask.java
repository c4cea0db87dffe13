/*
 * Runnable wrapper that calls the activity's runDeferred when run, so that step can be posted to a
 * handler.
 */
package com.torvibex.dictionary;

final class DeferredActionTask implements Runnable {
    final DictionaryActivity activity;

    DeferredActionTask(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void run() {
        this.activity.runDeferred();
    }
}
