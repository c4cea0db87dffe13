/*
 * Word list adapter that reads from a ResultSource rather than a fixed list. It routes item
 * selections to the owning DictionaryActivity; the activity is the only state it adds over
 * WordListAdapter.
 */
package com.torvibex.dictionary;

import android.content.Context;

import com.evrivo.core.AppServices;
import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;
import com.evrivo.core.adapters.WordListAdapter;

final class SourceResultAdapter extends WordListAdapter {
	
    final DictionaryActivity activity;

    SourceResultAdapter(DictionaryActivity dictionaryActivity, Context context, Dictionary currentDictionary, ResultSource source, AppServices appServices, boolean hideSpinner) {
        super(context, currentDictionary, source, appServices, hideSpinner);
        this.activity = dictionaryActivity;
    }

    @Override
    public final ItemSelectionListener getSelectionListener() {
        return this.activity;
    }
}
