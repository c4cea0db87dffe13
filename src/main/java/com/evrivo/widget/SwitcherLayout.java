/*
 * Lets a page follow a sideways drag and report a fling. Every touch first goes to the gesture
 * detector, while handleDown, handleScroll and handleFling take the events of one gesture. The
 * page is shifted with scrollTo while dragging and put back at zero on down, on fling, and on lift
 * or cancel. The listener hears only of flings that are mostly horizontal and long enough.
 */
package com.evrivo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A page of a ViewAnimator: feeds its touches to the gesture detector, follows a horizontal drag
 * and reports a horizontal fling to its SwipeListener.
 */
public class SwitcherLayout extends FrameLayout {

    private GestureDetector detector;
    private SwipeListener listener;

    public SwitcherLayout(Context context) {
        super(context);
    }

    public SwitcherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null turns swiping off.
     */
    public final void setGestureDetector(GestureDetector detector) {
        this.detector = detector;
    }

    public final void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (detector != null) {
            // Fed before the children get the event, so the detector sees every event, including
            // ones a child consumes.
            detector.onTouchEvent(ev);
        }
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Snaps the page back when the finger lifts, whether or not a fling followed.
            scrollTo(0, 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void handleDown() {
        scrollTo(0, 0);
    }

    public final void handleScroll(MotionEvent start, MotionEvent current) {
        float dx = current.getX() - start.getX();
        if (Math.abs(dx) > Math.abs(current.getY() - start.getY())) {
            // Negated so the content moves with the finger: a drag 40 px to the right scrolls to
            // -40.
            scrollTo((int) -dx, 0);
        }
    }

    public final void handleFling(MotionEvent start, MotionEvent end) {
        float dx = end.getX() - start.getX();
        scrollTo(0, 0);
        // Horizontal, and at least 30 dp long.
        if (listener != null && Math.abs(dx) > Math.abs(end.getY() - start.getY())
                && Math.abs(dx) > 30 * getResources().getDisplayMetrics().density) {
            // dx < 0 means the finger moved left, the forward direction, and dx is passed with its
            // sign. At density 2.0 the fling must exceed 60 px.
            listener.onSwipe(dx < 0, dx);
        }
    }
}
