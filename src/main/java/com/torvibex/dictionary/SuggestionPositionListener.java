/*
 * Looks up a key in the activity's word index, stores the result as selectedPosition and scrolls
 * the list to it when the key was found.
 */
package com.torvibex.dictionary;

import com.evrivo.core.StringCallback;

final class SuggestionPositionListener implements StringCallback {
    final DictionaryActivity activity;

    SuggestionPositionListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void accept(String key) {
        if (key != null) {
            DictionaryActivity dictionaryActivity = this.activity;
            int position = dictionaryActivity.getWordIndex().findPosition(key);
            dictionaryActivity.selectedPosition = position;
        	// For a missing key selectedPosition becomes -1 and the list stays where it is; a null
        	// key changes nothing at all.
        	if (position != -1) {
        		this.activity.listView.setSelection(position);
        	}
        }
    }
}
