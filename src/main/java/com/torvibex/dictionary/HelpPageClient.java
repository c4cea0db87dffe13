/*
 * WebView client that waits for a page to finish loading and then posts a task to the current
 * thread's handler. The help screen's onHelpLoaded therefore runs after this callback has
 * returned.
 */
package com.torvibex.dictionary;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpPageClient extends WebViewClient {
    HelpPageClient(HelpActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        new Handler().post(new HelpPageRunnable(this));
    }

    final HelpActivity activity;
    final WebView webView;
}
