/*
 * Calls navigate(true) on its find controller when the next-match button is clicked.
 */
package com.torvibex.dictionary;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    final FindController owner;

    NextClickListener(FindController findController) {
        this.owner = findController;
    }

    @Override
    public final void onClick(View v) {
        this.owner.navigate(true);
    }
}
