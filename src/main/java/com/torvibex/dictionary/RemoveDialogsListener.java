/*
 * Dialog button listener that removes the load screen's managed dialogs 2 and 0, so both are built
 * again on their next showDialog.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class RemoveDialogsListener
implements DialogInterface.OnClickListener {
    RemoveDialogsListener(LoadBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(2);
        activity.removeDialog(0);
    }

    private final LoadBase activity;
}
