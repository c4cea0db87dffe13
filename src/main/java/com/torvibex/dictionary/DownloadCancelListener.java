/*
 * Dialog button listener that stops a download: it closes the dialog, asks the progress screen to
 * cancel, and then finishes that screen.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class DownloadCancelListener
implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.cancelDownload();
        activity.finish();
    }

    private final DownloadProgressActivity activity;
}
