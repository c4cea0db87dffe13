/*
 * Keeps the positive button of the activity's input dialog enabled only while the typed text
 * contains a non-space character, checking after every change.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchButtonWatcher implements TextWatcher {
    final DictionaryActivity activity;

    SearchButtonWatcher(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * getButton is read on each change, so the dialog must already be shown. Example: " a " trims
     * to "a" and enables the button.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text of only spaces keeps it disabled.
        this.activity.inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
