package com.torvibex.component.news;

import android.content.Context;

/**
 * Stand-in for the news/ads component's AdsManager: there is no push service here, so there is
 * no registration id to wipe.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void wipePushRegisterId(Context context) {
    }
}
