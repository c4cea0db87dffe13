/*
 * Find controller built on WebView's blocking findAll, which returns the match count at once, and
 * findNext. It tracks the current match number itself.
 */
package com.torvibex.dictionary;

final class WebFindAllController extends FindController {
    final TranslateActivity hostActivity;

    WebFindAllController(TranslateActivity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    @Override
    protected final void navigate(boolean forward) {
        // Before any search, or after hide, a button press starts a search instead of moving.
        if (!this.searching) {
            startSearch();
        } else if (this.matchTotal > 0) {
            this.hostActivity.articleView.getWebView().findNext(forward);
            // matchIndex wraps at both ends: with 3 matches, next from 3 gives 1 and previous from
            // 1 gives 3.
            this.matchIndex = this.matchIndex + (forward ? 1 : -1);
            if (this.matchIndex > this.matchTotal) {
                this.matchIndex = 1;
            }
            if (this.matchIndex == 0) {
                this.matchIndex = this.matchTotal;
            }
        }
        updateCounter();
    }

    @Override
    protected final void startSearch() {
        this.searching = true;
        this.hostActivity.articleView.getWebView().clearMatches();
        String text = this.editor.getText().toString();
        // An empty query skips findAll and gives 0 matches. Otherwise the first match becomes
        // current, with index 1.
        this.matchTotal = text.length() == 0 ? 0 : this.hostActivity.articleView.getWebView().findAll(text);
        this.matchIndex = this.matchTotal > 0 ? 1 : 0;
        updateCounter();
    }
}
