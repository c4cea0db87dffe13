package com.torvibex.dictionary;

/**
 * Shows the loading view of a SearchActivity on its UI thread.
 */
final class SearchResultsViewAdapter {
    final SearchActivity owner;

    SearchResultsViewAdapter(SearchActivity owner) {
        this.owner = owner;
    }

    final void showLoading() {
        // Runs at once on the main thread, and is posted from any other thread.
        owner.runOnUiThread(new ShowViewRunnable(this));
    }
}
