/*
 * Dialog button listener that starts the download on the selection screen whichever button it is
 * attached to is pressed.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class ConfirmClickListener
implements DialogInterface.OnClickListener {
    ConfirmClickListener(DownloadSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.startDownload();
    }

    private final DownloadSelectedActivity activity;
}
