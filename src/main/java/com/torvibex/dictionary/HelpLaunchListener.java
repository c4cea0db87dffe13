/*
 * Click handler that hides the keyboard for its editor, then opens HelpActivity. It starts the
 * activity from the given context rather than from the stored DictionaryActivity.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evrivo.quickaction.ActionItem;

final class HelpLaunchListener implements View.OnClickListener {
    final DictionaryActivity activity;
    final Context context;
    final EditText editor;
    final ActionItem item;

    HelpLaunchListener(DictionaryActivity dictionaryActivity, EditText editText, Context context, ActionItem actionItem) {
        this.activity = dictionaryActivity;
        this.editor = editText;
        this.context = context;
        this.item = actionItem;
    }

    @Override
    public final void onClick(View v) {
        this.activity.hideKeyboard(this.editor);
        // The "type" extra carries the enum constant's name(), so the receiving screen has to map
        // it back by name.
        this.context.startActivity(new Intent(this.context, HelpActivity.class).putExtra("type", this.item.getType().name()));
    }
}
