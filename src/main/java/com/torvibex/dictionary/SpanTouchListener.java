/*
 * On any touch it removes the activity's highlight span if one exists, sets the text again so the
 * change shows, and clears the highlight state.
 */
package com.torvibex.dictionary;

import android.view.MotionEvent;
import android.view.View;

final class SpanTouchListener implements View.OnTouchListener {
    final TranslateStrActivity activity;

    SpanTouchListener(TranslateStrActivity translateStrActivity) {
        this.activity = translateStrActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.activity.highlightSpan != null) {
            this.activity.spannable.removeSpan(this.activity.highlightSpan);
            this.activity.textView.setText(this.activity.spannable);
            this.activity.clearHighlightState();
        }
        // Returning false leaves the touch unconsumed, so the text view still gets to process it.
        return false;
    }
}
