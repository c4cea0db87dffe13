/*
 * On cancel it only dismisses the dialog. Unlike ResetOnCancelListener, it leaves the activity's
 * input state untouched.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DictionaryActivity activity;

    DialogCancelListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
