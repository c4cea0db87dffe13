/*
 * Turns a swipe on the switcher into an article switch in the matching direction, passing the
 * swipe offset. It acts only when the activity allows switching that way.
 */
package com.torvibex.dictionary;

import com.evrivo.widget.SwipeListener;

final class SwitcherListener implements SwipeListener {
    final TranslateActivity activity;

    SwitcherListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipe(boolean forward, float offset) {
        if (this.activity.canSwitch(forward)) {
            this.activity.switchArticle(SwitchDirection.fromForward(forward), offset);
        }
    }
}
