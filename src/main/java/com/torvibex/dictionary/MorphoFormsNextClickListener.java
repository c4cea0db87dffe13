/*
 * Click listener that clears the flipper's in and out animations and then asks the morphology
 * forms screen to show the secondary page.
 */
package com.torvibex.dictionary;

import android.view.View;

final class MorphoFormsNextClickListener implements View.OnClickListener {
    MorphoFormsNextClickListener(MorphoFormsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.flipper.setInAnimation(null);
        activity.flipper.setOutAnimation(null);
        activity.showPage(MorphoPage.SECONDARY, true);
    }

    private final MorphoFormsActivity activity;
}
