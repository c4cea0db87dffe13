/*
 * Task that passes the given activity and the current dictionary info to
 * DictionaryUtils.processDictionary. The info is read when the task runs, not when it is built.
 */
package com.torvibex.dictionary;

import android.app.Activity;

import com.evrivo.core.DictionaryUtils;

final class LaunchRunnable
implements Runnable {
    LaunchRunnable(DownloadSelectedActivity activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    public final void run() {
        DictionaryUtils.processDictionary(context, LaunchApplication.getDictionaryInfo());
    }

    private final DownloadSelectedActivity activity;
    private final Activity context;
}
