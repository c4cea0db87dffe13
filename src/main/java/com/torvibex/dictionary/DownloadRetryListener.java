/*
 * Retry button handler for the download progress dialog. It clears the shared progress state. If a
 * download is pending, it restores the bottom progress text and restarts that download. Otherwise
 * it re-runs the screen's intent handling with a copy of its intent marked proceed=true.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import de.langenscheidt.franzoesisch.woerterbuch.R;

final class DownloadRetryListener
implements DialogInterface.OnClickListener {
    DownloadRetryListener(DownloadProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.progressState.progress = 0.0;
        activity.progressState.startTime = -1;
        activity.resetProgress();
        if (activity.pendingDownload != null) {
            ((TextView) activity.findViewById(R.id.load_base_progress_text_bottom)).setText(R.string.shdd_not_base_text_progress_bottom);
            activity.startDownload(activity.pendingDownload);
        }
        else {
            activity.handleIntent(new Intent(activity.getIntent()).putExtra("proceed", true));
        }
        // The dialog is closed only after the restart has been started.
        dialog.dismiss();
    }

    private final DownloadProgressActivity activity;
}
