/*
 * Search adapter whose item selections go to the owning SearchActivity, returned as its
 * ItemSelectionListener. All other behaviour comes from SearchAdapter.
 */
package com.torvibex.dictionary;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;

final class SearchResultAdapter extends com.evrivo.core.search.SearchAdapter
{

    SearchResultAdapter(SearchActivity searchactivity, Context context, Dictionary dictionary, ResultSource resultsource, boolean hideSpinner)
    {
		super(context, dictionary, resultsource, hideSpinner);
		activity = searchactivity;
    }

    @Override
    public final ItemSelectionListener getSelectionListener()
    {
		return activity;
    }

	final SearchActivity activity;
}
