/*
 * Broadcast receiver that routes download broadcasts to the progress screen. The update action
 * refreshes its values and views; any other action is passed on as a finish event together with
 * that action string.
 */
package com.torvibex.dictionary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadUpdateReceiver
extends BroadcastReceiver {
    DownloadUpdateReceiver(DownloadProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if(action.equals("de.langenscheidt.franzoesisch.woerterbuch.ACTION_DOWNLOAD_UPDATE")) {
            // The new values are read from the intent before the redraw, so the views show them.
            activity.updateProgress(intent);
            activity.refreshViews();
        }
        else {
            activity.onDownloadFinished(intent, action);
        }
    }

    final DownloadProgressActivity activity;
}
