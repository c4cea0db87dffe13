package com.torvibex.dictionary;

import android.content.DialogInterface;

/**
 * Dismisses the dialog on cancel and does nothing else.
 */
final class DialogDismissListener2 implements DialogInterface.OnCancelListener {
    final DictionaryActivity activity;

    DialogDismissListener2(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
