/*
 * Dialog button listener that closes the dialog and does nothing else, leaving the progress screen
 * and its download as they are.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class DialogDismissListener
implements DialogInterface.OnClickListener {
    DialogDismissListener(DownloadProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    private final DownloadProgressActivity activity;
}
