/*
 * Task that moves the info screen's list to a row position and, if given, a partial offset within
 * that row.
 */
package com.torvibex.dictionary;

import android.view.View;

final class ScrollToPositionRunnable
implements Runnable {
    ScrollToPositionRunnable(InfoActivity activity, int position, float offset) {
        this.activity = activity;
        this.position = position;
        this.offset = offset;
    }

    public final void run() {
        activity.listView.setSelection(position);
        View view;
        // offset is a fraction of the first row's height
        if(offset > 0.0f && (view = activity.listView.getChildAt(0)) != null) {
            // For example, a 200 px first row with offset 0.25 gives a top of -50, so a quarter of
            // that row is scrolled out of view.
            activity.listView.setSelectionFromTop(position, (int)(-(view.getHeight() * offset)));
        }
    }

    final InfoActivity activity;
    final float offset;
    final int position;
}
