package com.torvibex.dictionary;

/**
 * Deferred step that passes the help activity and its web view on once the page has loaded.
 */
final class HelpPageRunnable
implements Runnable {
    HelpPageRunnable(HelpPageClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        HelpActivity.access$2200(client.activity, client.webView);
    }

    final HelpPageClient client;
}
