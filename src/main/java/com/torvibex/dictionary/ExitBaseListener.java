/*
 * Dialog button listener that removes managed dialog 4 from the load screen, sets its state to 1
 * and finishes the screen.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class ExitBaseListener
implements DialogInterface.OnClickListener {
    ExitBaseListener(LoadBase activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        activity.removeDialog(4);
        activity.state = 1;
        activity.finish();
    }

    private final LoadBase activity;
}
