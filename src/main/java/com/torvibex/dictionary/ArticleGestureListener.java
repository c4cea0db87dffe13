/*
 * Turns gestures on the article area into calls on the switcher's current page, a SwitcherLayout.
 * Down and scroll are passed on whenever their events are present. A fling is passed on only while
 * the activity is in ARTICLE mode. Every handler returns true, so the detector treats each gesture
 * as consumed.
 */
package com.torvibex.dictionary;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrivo.widget.SwitcherLayout;

final class ArticleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TranslateActivity activity;

    ArticleGestureListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        SwitcherLayout switcherLayout = (SwitcherLayout) this.activity.switcher.getCurrentView();
        if (e != null) {
            switcherLayout.handleDown();
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        SwitcherLayout switcherLayout = (SwitcherLayout) this.activity.switcher.getCurrentView();
        // Flings with a missing start or end event, or made in MORPHO mode, are ignored but still
        // reported as handled.
        if (!(e1 == null || e2 == null || this.activity.contentMode != ContentMode.ARTICLE)) {
            switcherLayout.handleFling(e1, e2);
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // findController is dereferenced here without a null check, so it must be set before any
        // scroll arrives. An open find bar loses its soft keyboard on scroll.
        if (this.activity.findController.isShowing()) {
            this.activity.findController.inputMethod.hideSoftInputFromWindow(this.activity.findController.editor.getWindowToken(), 0);
        }
        SwitcherLayout switcherLayout = (SwitcherLayout) this.activity.switcher.getCurrentView();
        if (!(e1 == null || e2 == null)) {
            switcherLayout.handleScroll(e1, e2);
        }
        return true;
    }
}
