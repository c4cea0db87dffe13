package com.evrivo.translation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the article view the focus when it is tapped; the touch itself goes on to the page.
 */
final class ArticleTouchListener implements View.OnTouchListener {
    private final TranslateImpl owner;

    ArticleTouchListener(TranslateImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on finger up, and only when the tapped view lacks focus.
        if (event.getAction() == MotionEvent.ACTION_UP && !v.hasFocus()) owner.getWebView().requestFocus();
        // Returning false lets the page still handle the touch.
        return false;
    }
}
