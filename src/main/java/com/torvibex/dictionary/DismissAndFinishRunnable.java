package com.torvibex.dictionary;

import android.app.Activity;

/**
 * Closes the dialog, reports RESULT_OK and finishes the load activity.
 */
final class DismissAndFinishRunnable
implements Runnable {
    DismissAndFinishRunnable(MinDelayRunnable task) {
        this.task = task;
    }

    public final void run() {
        task.dialog.dismiss();
        task.activity.setResult(Activity.RESULT_OK);
        task.activity.finish();
    }

    final MinDelayRunnable task;
}
