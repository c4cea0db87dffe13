/*
 * Deferred task that passes the client's web view to the client's help screen through
 * onHelpLoaded.
 */
package com.torvibex.dictionary;

final class HelpPageRunnable
implements Runnable {
    HelpPageRunnable(HelpPageClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        client.activity.onHelpLoaded(client.webView);
    }

    final HelpPageClient client;
}
