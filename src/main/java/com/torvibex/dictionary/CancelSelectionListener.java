/*
 * When the link dialog is cancelled, this closes it, puts back as currentLink the link that was
 * current before the last tap, and clears any selection in the activity's text view.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;
import android.text.Selection;
import android.text.Spannable;

final class CancelSelectionListener implements DialogInterface.OnCancelListener {
    final TranslateStrActivity activity;

    CancelSelectionListener(TranslateStrActivity translateStrActivity) {
        this.activity = translateStrActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        this.activity.currentLink = this.activity.previousLink;
        Selection.removeSelection((Spannable) this.activity.textView.getText());
    }
}
