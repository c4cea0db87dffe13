package com.torvibex.dictionary;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrivo.widget.SwitcherLayout;

/**
 * Forwards gestures to whichever SwitcherLayout page is currently shown, so the target changes as
 * the switcher flips pages.
 */
final class SwitcherGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final MorphoFormsActivity activity;

    SwitcherGestureListener(MorphoFormsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent paramMotionEvent)
    {
        // Returning true from onDown even when the event is null keeps the detector delivering the
        // rest of the gesture.
        if (paramMotionEvent != null)
            ((SwitcherLayout)this.activity.switcher.getCurrentView()).handleDown();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        // Both events must be present because the page needs the start and end points of the
        // motion.
        if (paramMotionEvent1 != null && paramMotionEvent2 != null)
            ((SwitcherLayout)this.activity.switcher.getCurrentView()).handleFling(paramMotionEvent1, paramMotionEvent2);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
    {
        if (paramMotionEvent1 != null && paramMotionEvent2 != null)
            ((SwitcherLayout)this.activity.switcher.getCurrentView()).handleScroll(paramMotionEvent1, paramMotionEvent2);
        return true;
    }
}
