/*
 * Handles a pick in a list of strings: closes the dialog and opens the chosen word in the
 * activity. which indexes choices directly, whose entries must be Strings in the dialog's order.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;

import java.util.ArrayList;

final class StringChoiceListener implements DialogInterface.OnClickListener {
    final ArrayList choices;
    final DictionaryActivity activity;

    StringChoiceListener(DictionaryActivity dictionaryActivity, ArrayList items) {
        this.activity = dictionaryActivity;
        this.choices = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.openWord((String) this.choices.get(which));
    }
}
