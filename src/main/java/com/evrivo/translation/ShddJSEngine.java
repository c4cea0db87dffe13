/*
 * Bridge exposing two JavaScript-callable actions, each posting a task to the activity's main
 * looper, since WebView calls these methods on a background thread.
 */
package com.evrivo.translation;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JavascriptInterface;

public class ShddJSEngine {
    final Activity activity;

    public ShddJSEngine(Activity activity) {
	this.activity = activity;
    }

    @JavascriptInterface
    public void goMarket() {
	new Handler(activity.getMainLooper()).post(new GoMarketTask(this));
    }

    @JavascriptInterface
    public void mailTo(String address, String subject) {
	new Handler(activity.getMainLooper()).post(new MailToTask(this, address, subject));
    }
}
