/*
 * Collects every in-app purchase the store reports and ends the PurchaseActivity with them or with
 * an error. query does the paged store reads and is shared with IsPurchasedTask. finish sets the
 * result and closes the activity, and the other billing tasks call it too. Results travel as
 * Object: either an Error or an ArrayList of PurchaseInfo.
 */
package com.torvibex.vending;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the owned in-app products; the activity ends with CODE_OK and the purchases, or with
 * CODE_FAILED and the error.
 */
final class GetPurchasesTask extends AsyncTask<ArrayList<String>, Void, Object> {
    final IInAppBillingService billing;
    final PurchaseActivity activity;

    GetPurchasesTask(IInAppBillingService billing, PurchaseActivity activity) {
        this.billing = billing;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(ArrayList<String>... items) {
        // The id list given to execute is not used; query lists all owned products.
        return query(billing, activity);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result instanceof BillingHelper.Error) {
            finish(activity, PurchaseConstants.CODE_FAILED, new Intent().putExtra(PurchaseConstants.BILLING_RESULT, (BillingHelper.Error) result));
        } else {
            finish(activity, PurchaseConstants.CODE_OK, new Intent().putExtra(PurchaseConstants.INAPP_PURCHASE_DATA, (ArrayList) result));
        }
    }

    /**
     * All owned products as PurchaseInfo, or the Error that stopped the query.
     */
    static Object query(IInAppBillingService billing, PurchaseActivity activity) {
        ArrayList<BillingHelper.PurchaseInfo> purchases = new ArrayList<BillingHelper.PurchaseInfo>();
        try {
            // A null token asks for the first page, and each later call passes the token from the
            // page before. The loop stops once a page carries none. Example: a first page with two
            // items and token t, then a page with one item and no token, gives three purchases.
            String token = null;
            do {
                Bundle b = billing.getPurchases(3, activity.getPackageName(), "inapp", token);
                if (b.getInt("RESPONSE_CODE") != 0) {
                    // A non-zero code on any page drops the purchases already gathered.
                    return BillingHelper.Error.valueOf(b.getInt("RESPONSE_CODE"));
                }
                for (String data : b.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                    purchases.add(BillingHelper.PurchaseInfo.fromJSON(new JSONObject(data)));
                }
                token = b.getString("INAPP_CONTINUATION_TOKEN");
            } while (token != null);
        } catch (Exception e) {
            // Remote errors, unparsable purchase JSON and any other exception all end here.
            return BillingHelper.Error.REMOTE_EXCEPTION;
        }
        return purchases;
    }

    /**
     * Ends the activity as PurchaseActivity.finishWithError does, with the requested items.
     */
    static void finish(PurchaseActivity activity, int code, Intent data) {
        // The result is set before finish so the caller receives it; the ids from the launching
        // intent are echoed back under BILLING_ITEMS.
        activity.setResult(code, data.putStringArrayListExtra(PurchaseConstants.BILLING_ITEMS,
                activity.getIntent().getStringArrayListExtra(PurchaseConstants.BILLING_ITEMS)));
        activity.finish();
    }
}
