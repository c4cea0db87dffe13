/*
 * Passes every touch on its view to the activity's gesture detector and returns the detector's
 * result, so a touch counts as consumed only when the detector handled it.
 */
package com.torvibex.dictionary;

import android.view.MotionEvent;
import android.view.View;

final class ForwardTouchListener implements View.OnTouchListener {
    final TranslateStrActivity activity;

    ForwardTouchListener(TranslateStrActivity translateStrActivity) {
        this.activity = translateStrActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.activity.gestureDetector.onTouchEvent(event);
    }
}
