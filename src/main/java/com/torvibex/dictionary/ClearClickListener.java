/*
 * Click listener that passes every tap on its view to the favorites screen's confirmClearAll
 * method.
 */
package com.torvibex.dictionary;

import android.view.View;

final class ClearClickListener
implements View.OnClickListener {
    ClearClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.confirmClearAll();
    }

    private final FavoritesActivity activity;
}
