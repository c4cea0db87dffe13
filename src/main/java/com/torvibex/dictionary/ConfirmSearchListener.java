/*
 * Positive-button handler of a text-input dialog. It hides the keyboard and closes the dialog,
 * then submits the editor's text under the action item's type for the activity's dictionary.
 */
package com.torvibex.dictionary;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.quickaction.ActionItem;

final class ConfirmSearchListener implements DialogInterface.OnClickListener {
    final EditText editor;
    final ActionItem source;
    final DictionaryActivity activity;

    ConfirmSearchListener(DictionaryActivity dictionaryActivity, EditText editText, ActionItem actionItem) {
        this.activity = dictionaryActivity;
        this.editor = editText;
        this.source = actionItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.hideKeyboard(this.editor);
        dialog.dismiss();
        // The action type and the dictionary id are read at click time, not when the listener is
        // built.
        DictionaryUtils.submitText(this.activity, this.editor, this.source.getType(), this.activity.dictionaryInfo.getId());
    }
}
