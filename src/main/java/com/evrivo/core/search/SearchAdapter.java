package com.evrivo.core.search;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.adapters.WordListAdapter;
import com.torvibex.dictionary.ResultSource;

/**
 * Rows of a special search: the words of the result list the search made current.
 */
public abstract class SearchAdapter extends WordListAdapter {

    public SearchAdapter(Context context, Dictionary dictionary, ResultSource source, boolean hideSpinner) {
        // No services are passed; the rows come from the dictionary.
        super(context, dictionary, source, null, hideSpinner);
    }
}
