/*
 * Dialog button listener that removes the load screen's managed dialog 3 whichever button is
 * pressed, so the next showDialog builds it again.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class RemoveDialogListener
implements DialogInterface.OnClickListener {
    RemoveDialogListener(LoadBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(3);
    }

    private final LoadBase activity;
}
