/*
 * Calls navigate(false) on its find controller when the previous-match button is clicked.
 */
package com.torvibex.dictionary;

import android.view.View;

final class PrevClickListener implements View.OnClickListener {
    final FindController owner;

    PrevClickListener(FindController findController) {
        this.owner = findController;
    }

    @Override
    public final void onClick(View v) {
        this.owner.navigate(false);
    }
}
