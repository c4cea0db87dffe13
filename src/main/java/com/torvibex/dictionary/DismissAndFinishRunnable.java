package com.torvibex.dictionary;

/**
 * Closes the dialog, reports RESULT_OK (-1) and finishes the load activity.
 */
final class DismissAndFinishRunnable
implements Runnable {
    DismissAndFinishRunnable(MinDelayRunnable task) {
        this.task = task;
    }

    public final void run() {
        task.dialog.dismiss();
        task.activity.setResult(-1);
        task.activity.finish();
    }

    final MinDelayRunnable task;
}
