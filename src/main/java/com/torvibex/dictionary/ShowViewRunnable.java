/*
 * Task that makes the loading view visible on the screen that owns the given search results
 * adapter.
 */
package com.torvibex.dictionary;

import android.view.View;

final class ShowViewRunnable
implements Runnable {
    ShowViewRunnable(SearchResultsViewAdapter searchResultsViewAdapter) {
        owner = searchResultsViewAdapter;
    }

    @Override
    public final void run() {
        owner.owner.loadingView.setVisibility(View.VISIBLE);
    }

    final SearchResultsViewAdapter owner;
}
