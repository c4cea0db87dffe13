/*
 * Answers the billing calls in the same process through Robolectric's bind-service mapping, and
 * holds at most one owned item in static state that bind() resets.
 */
package com.evrivo.stubs;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.vending.BillingHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the store's billing service: answers unpaid (no purchases, every buy refused with
 * BILLING_UNAVAILABLE) unless a test's own call to {@link #pay(String)} makes it own that item.
 */
public final class BillingService extends IInAppBillingService.Stub {
    private static String paidSku;
    private static String payload;

    /** Only a test calls this: the item counts as bought from now on. */
    public static void pay(String sku) {
        paidSku = sku;
    }

    public static void bind() {
        paidSku = null;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                BillingHelper.getServiceIntent(), new ComponentName("com.android.vending", "BillingService"), new BillingService());
    }

    /** The purchase data the store returns for the paid item, with the payload of the last buy request. */
    public static String purchaseData() throws JSONException {
        return new JSONObject().put("packageName", RuntimeEnvironment.getApplication().getPackageName()).put("productId", paidSku)
                .put("purchaseTime", "0").put("purchaseState", "0").put("developerPayload", payload)
                .put("purchaseToken", "token:" + paidSku).toString();
    }

    private static Bundle answer(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        return b;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            // The store sells one item: the full version of this dictionary.
            if (!sku.equals(LaunchApplication.getProduct().id)) {
                continue;
            }
            try {
                // Price, currency and description are fixed values here, whereas the store returns
                // the listing's own details.
                details.add(new JSONObject().put("productId", sku).put("type", type).put("price", "4.99")
                        .put("price_currency_code", "EUR").put("title", LaunchApplication.getProduct().getTitle(" - ")).put("description", sku).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle b = answer(0);
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        payload = developerPayload;
        if (!sku.equals(paidSku)) {
            return answer(3);
        }
        Bundle b = answer(0);
        Context context = RuntimeEnvironment.getApplication();
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent("com.android.vending.BUY"), 0));
        return b;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        if (paidSku != null) {
            try {
                items.add(paidSku);
                data.add(purchaseData());
                // The signature is empty, whereas the store returns a signature of each purchase's
                // data.
                signatures.add("");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle b = answer(0);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (paidSku == null || !purchaseToken.equals("token:" + paidSku)) {
            return 8;
        }
        paidSku = null;
        return 0;
    }
}
