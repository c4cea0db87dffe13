/*
 * Click listener that clears the flipper's in and out animations and then asks the morphology
 * forms screen to show the primary page.
 */
package com.torvibex.dictionary;

import android.view.View;

final class MorphoFormsPrevClickListener
implements View.OnClickListener {
    MorphoFormsPrevClickListener(MorphoFormsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.flipper.setInAnimation(null);
        activity.flipper.setOutAnimation(null);
        activity.showPage(MorphoPage.PRIMARY, true);
    }

    private final MorphoFormsActivity activity;
}
