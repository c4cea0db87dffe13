/*
 * Fetches store details for a list of product ids off the main thread and ends the
 * PurchaseActivity with them. doInBackground calls getSkuDetails and returns either the detail
 * list or a BillingHelper.Error. onPostExecute, on the main thread, picks the result code by that
 * type and hands over to GetPurchasesTask.finish, which also returns the requested items.
 */
package com.torvibex.vending;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

/**
 * Asks the store for the details (JSON: price, title, ...) of the requested products; the activity
 * ends with CODE_OK and "DETAILS_LIST", or CODE_FAILED and the error.
 */
final class GetItemsInfoTask extends AsyncTask<ArrayList<String>, Void, Object> {
    final IInAppBillingService billing;
    final PurchaseActivity activity;

    GetItemsInfoTask(IInAppBillingService billing, PurchaseActivity activity) {
        this.billing = billing;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(ArrayList<String>... items) {
        Bundle query = new Bundle();
        // Only the first list passed to execute is sent.
        query.putStringArrayList("ITEM_ID_LIST", items[0]);
        try {
            Bundle b = billing.getSkuDetails(3, activity.getPackageName(), "inapp", query);
            // A non-zero response code is mapped to its Error, and the details are then not read.
            if (b.getInt("RESPONSE_CODE") != 0) {
                return BillingHelper.Error.valueOf(b.getInt("RESPONSE_CODE"));
            }
            return b.getStringArrayList("DETAILS_LIST");
        } catch (Exception e) {
            return BillingHelper.Error.REMOTE_EXCEPTION;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result instanceof BillingHelper.Error) {
            GetPurchasesTask.finish(activity, PurchaseConstants.CODE_FAILED, new Intent().putExtra(PurchaseConstants.BILLING_RESULT, (BillingHelper.Error) result));
        } else {
            GetPurchasesTask.finish(activity, PurchaseConstants.CODE_OK, new Intent().putStringArrayListExtra("DETAILS_LIST", (ArrayList<String>) result));
        }
    }
}
