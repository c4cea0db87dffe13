package com.torvibex.component.news;

import android.content.Context;

/**
 * Stand-in for the news/ads component's AdsManager: the push registration id it keeps in its own
 * preferences ("news", key "push_register_id"); wiping it makes the component register anew.
 */
public class AdsManager {
    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void wipePushRegisterId(Context context) {
        context.getSharedPreferences("news", 0).edit().remove("push_register_id").commit();
    }
}
