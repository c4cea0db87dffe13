/*
 * Find controller built on WebView's asynchronous findAllAsync. Results arrive through
 * onFindResultReceived, which sets the count and the current match and then refreshes the counter.
 * The controller registers as the web view's find listener in startSearch and unregisters in hide.
 */
package com.torvibex.dictionary;

import android.webkit.WebView;

final class WebFindAsyncController extends FindController implements WebView.FindListener {
    final TranslateActivity hostActivity;

    WebFindAsyncController(TranslateActivity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    public final void hide() {
        super.hide();
        this.hostActivity.articleView.getWebView().setFindListener(null);
    }

    @Override
    protected final void navigate(boolean forward) {
        if (!this.searching) {
            startSearch();
        } else if (this.matchTotal > 0) {
            // Buttons stay disabled until the web view reports the new active match; updateCounter
            // then re-enables them.
            setNavigationEnabled(false);
            this.hostActivity.articleView.getWebView().findNext(forward);
        }
    }

    @Override
    protected final void startSearch() {
        this.hostActivity.articleView.getWebView().setFindListener(this);
        this.searching = true;
        this.hostActivity.articleView.getWebView().clearMatches();
        String text = this.editor.getText().toString();
        if (text.length() > 0) {
            setNavigationEnabled(false);
            this.hostActivity.articleView.getWebView().findAllAsync(text);
            return;
        }
        // An empty query sets matchTotal to 0 without searching. matchIndex keeps its old value,
        // but the counter is hidden.
        this.matchTotal = 0;
        updateCounter();
    }

    @Override
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // Only the final report is used. activeMatchOrdinal is 0-based, so ordinal 0 of 4 matches
        // shows as 1/4.
        if (isDoneCounting) {
            this.matchTotal = numberOfMatches;
            this.matchIndex = activeMatchOrdinal + 1;
            updateCounter();
        }
    }
}
