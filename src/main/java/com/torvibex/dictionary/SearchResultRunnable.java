/*
 * Holds one selected result and its list position so the selection can be handed later, when run,
 * to the activity's selectionListener.
 */
package com.torvibex.dictionary;

import com.evrivo.core.results.ResultItem;

final class SearchResultRunnable implements Runnable
{
	final SearchActivity activity;
	final int position;
	final ResultItem item;

	SearchResultRunnable(SearchActivity searchactivity, int position, ResultItem item)
	{
		super();
		activity = searchactivity;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void run()
	{
		activity.selectionListener.onItemSelected(item, position);
	}
}
