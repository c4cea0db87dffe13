/*
 * URL span tied to the download selection screen whose onClick is overridden to do nothing, so the
 * link is shown but tapping it opens nothing.
 */
package com.torvibex.dictionary;

import android.text.style.URLSpan;
import android.view.View;

final class ActivityLinkSpan extends URLSpan {
    public ActivityLinkSpan(DownloadSelectedActivity activity, String url) {
        super(url);
        this.activity = activity;
    }

    // Clicks on the link are ignored.
    @Override
    public final void onClick(View widget) {
    }

    private final DownloadSelectedActivity activity;
}
