package com.torvibex.component.news;

import android.content.Context;

/**
 * Stand-in for the news/ads component's AdsManager (an ad service): a plain object whose calls do
 * nothing.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    /** The component would register for push messages anew; there is none here. */
    public void wipePushRegisterId(Context context) {
    }
}
