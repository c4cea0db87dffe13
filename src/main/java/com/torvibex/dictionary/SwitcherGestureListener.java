/*
 * Forwards down, fling and scroll gestures to the SwitcherLayout currently shown in the activity's
 * switcher, and reports every gesture as handled.
 */
package com.torvibex.dictionary;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrivo.widget.SwitcherLayout;

final class SwitcherGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final MorphoFormsActivity activity;

    SwitcherGestureListener(MorphoFormsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        // Returning true from onDown is what makes GestureDetector deliver the later scroll and
        // fling callbacks; null events are simply not forwarded.
        if (e != null)
            ((SwitcherLayout)this.activity.switcher.getCurrentView()).handleDown();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if (e1 != null && e2 != null)
            ((SwitcherLayout)this.activity.switcher.getCurrentView()).handleFling(e1, e2);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if (e1 != null && e2 != null)
            ((SwitcherLayout)this.activity.switcher.getCurrentView()).handleScroll(e1, e2);
        return true;
    }
}
