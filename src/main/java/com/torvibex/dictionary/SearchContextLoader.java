package com.torvibex.dictionary;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;

/**
 * A search adapter that reports item selection to the owning SearchActivity.
 */
final class SearchContextLoader extends com.evrivo.core.search.SearchAdapter
{

    SearchContextLoader(SearchActivity searchactivity, Context context, Dictionary dictionary, ResultSource resultsource, boolean flag)
    {
		super(context, dictionary, resultsource, flag);
		activity = searchactivity;
    }

    @Override
    public final ItemSelectionListener getSelectionListener()
    {
		// Returns the activity itself as the selection listener.
		return activity;
    }

	final SearchActivity activity;
}
