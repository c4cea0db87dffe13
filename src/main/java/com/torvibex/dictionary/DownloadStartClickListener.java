/*
 * Click listener that passes every tap on its view to the selection screen's onStartClicked
 * method.
 */
package com.torvibex.dictionary;

import android.view.View;

final class DownloadStartClickListener
implements View.OnClickListener {
    DownloadStartClickListener(DownloadSelectedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        activity.onStartClicked();
    }

    private final DownloadSelectedActivity activity;
}
