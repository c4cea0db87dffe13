/*
 * Word list adapter over a fixed list of results. It reports item selections to the owning
 * DictionaryActivity, which serves as the ItemSelectionListener. All other constructor arguments
 * go to WordListAdapter unchanged.
 */
package com.torvibex.dictionary;

import android.content.Context;

import com.evrivo.core.AppServices;
import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;
import com.evrivo.core.adapters.WordListAdapter;

import java.util.List;

final class ListResultAdapter extends WordListAdapter {
    final DictionaryActivity activity;

    ListResultAdapter(DictionaryActivity dictionaryActivity, Context context, Dictionary currentDictionary, List results, AppServices appServices, boolean isHideSpinner) {
        super(context, currentDictionary, results, appServices, isHideSpinner);
        this.activity = dictionaryActivity;
    }

    @Override
    public final ItemSelectionListener getSelectionListener() {
        // The activity itself is handed out, so selections reach it directly with no extra
        // listener object.
        return this.activity;
    }
}
