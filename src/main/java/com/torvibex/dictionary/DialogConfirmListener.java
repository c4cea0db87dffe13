/*
 * Positive-button handler that hides the keyboard for its editor, calls finishInput on the
 * activity, then dismisses the dialog, so finishInput runs while the dialog is still open.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;
import android.widget.EditText;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final DictionaryActivity activity;
    final EditText editor;

    DialogConfirmListener(DictionaryActivity dictionaryActivity, EditText editText) {
        this.activity = dictionaryActivity;
        this.editor = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.hideKeyboard(this.editor);
        this.activity.finishInput();
        dialog.dismiss();
    }
}
