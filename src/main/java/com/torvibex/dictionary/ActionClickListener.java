/*
 * Forwards each click on the view it is attached to straight to the activity's onAction and keeps
 * no state of its own.
 */
package com.torvibex.dictionary;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final TranslateStrActivity activity;

    ActionClickListener(TranslateStrActivity translateStrActivity) {
        this.activity = translateStrActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onAction();
    }
}
