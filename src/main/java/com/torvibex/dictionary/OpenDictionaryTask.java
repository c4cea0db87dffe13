/*
 * Runnable that opens the dictionary whose id LaunchApplication reports; the id is read when the
 * task runs, not when it is created.
 */
package com.torvibex.dictionary;

import com.evrivo.core.DictionaryUtils;

final class OpenDictionaryTask implements Runnable {
    final DictionaryActivity activity;

    OpenDictionaryTask(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void run() {
        DictionaryUtils.openDictionary(this.activity, LaunchApplication.getDictionaryId());
    }
}
