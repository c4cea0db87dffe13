package com.evrivo.translation;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store.
 */
final class GoMarketTask implements Runnable {
    private final ShddJSEngine js;

    GoMarketTask(ShddJSEngine js) {
        this.js = js;
    }

    @Override
    public void run() {
        // The market: scheme needs a store app; without one, startActivity throws.
        js.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + js.activity.getPackageName())));
    }
}
