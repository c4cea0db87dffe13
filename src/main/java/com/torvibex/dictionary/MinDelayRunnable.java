/*
 * Task that shows a dialog, prepares the bases on the current thread, and then schedules
 * DismissAndFinishRunnable to close the dialog and finish the load screen.
 */
package com.torvibex.dictionary;

import android.app.AlertDialog;
import android.os.Handler;

import com.evrivo.core.DictionaryUtils;

final class MinDelayRunnable
implements Runnable {
    MinDelayRunnable(LoadBase activity, AlertDialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }

    public final void run() {
        long currentTimeMillis = System.currentTimeMillis();
        this.dialog.show();
        DictionaryUtils.prepareBases(activity);
        // when the work finished quickly, keep the dialog up for another second before closing
        if(System.currentTimeMillis() - currentTimeMillis < 1000L) {
            handler.postDelayed(new DismissAndFinishRunnable(this), 1000L);
        } else {
            handler.post(new DismissAndFinishRunnable(this));
        }
    }

    final LoadBase activity;
    final AlertDialog dialog;
    final Handler handler;
}
