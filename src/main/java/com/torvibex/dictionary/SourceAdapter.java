/*
 * Suggestion list adapter built over a ResultSource. It routes item selections to the owning
 * DictionaryActivity and passes all other constructor arguments to SuggestionListAdapter.
 */
package com.torvibex.dictionary;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;
import com.evrivo.core.adapters.SuggestionListAdapter;

final class SourceAdapter extends SuggestionListAdapter {
    final DictionaryActivity activity;

    SourceAdapter(DictionaryActivity dictionaryActivity, Context context, Dictionary currentDictionary, ResultSource source, boolean isHideSpinner) {
        super(context, currentDictionary, source, isHideSpinner);
        this.activity = dictionaryActivity;
    }

    @Override
    public final ItemSelectionListener getSelectionListener() {
        return this.activity;
    }
}
