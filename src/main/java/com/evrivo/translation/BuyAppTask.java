/*
 * A Runnable that asks the billing helper to run the purchase service request for one item, the
 * configured product's id. It uses the activity reached through the JavaScript bridge's owner.
 */
package com.evrivo.translation;

import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.vending.BillingHelper;
import com.torvibex.vending.PurchaseConstants;

import java.util.ArrayList;

/**
 * Starts the purchase of the full dictionary from an article page.
 */
final class BuyAppTask implements Runnable {
    private final TranslateImpl.JavaScriptEvrivo js;

    BuyAppTask(TranslateImpl.JavaScriptEvrivo js) {
        this.js = js;
    }

    @Override
    public void run() {
        ArrayList<String> items = new ArrayList<String>();
        items.add(LaunchApplication.getProduct().id);
        BillingHelper.performRequest(js.owner.activity, PurchaseConstants.DO_PURCHASE_SERVICE, items);
    }
}
