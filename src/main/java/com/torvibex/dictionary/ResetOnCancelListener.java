/*
 * On dialog cancel it calls the activity's finishInput. Unlike DialogCancelListener, it does not
 * dismiss the dialog itself.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

final class ResetOnCancelListener implements DialogInterface.OnCancelListener {
    final DictionaryActivity activity;

    ResetOnCancelListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finishInput();
    }
}
