/*
 * Checks whether one product is owned. It reuses GetPurchasesTask.query on a background thread,
 * then searches the returned list on the main thread. Every outcome ends the activity through
 * GetPurchasesTask.finish.
 */
package com.torvibex.vending;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

import com.android.vending.billing.IInAppBillingService;

/**
 * Asks whether the first requested product is owned: CODE_OK when it is, CODE_LOCKED_BY_PURCHASE
 * when not, CODE_FAILED with the error when the store cannot tell.
 */
final class IsPurchasedTask extends AsyncTask<ArrayList<String>, Void, Object> {
    final IInAppBillingService billing;
    final PurchaseActivity activity;
    private String product;

    IsPurchasedTask(IInAppBillingService billing, PurchaseActivity activity) {
        this.billing = billing;
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(ArrayList<String>... items) {
        // Only the first id is checked, so the list needs at least one. It is kept for
        // onPostExecute, which runs after this.
        product = items[0].get(0);
        return GetPurchasesTask.query(billing, activity);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result instanceof BillingHelper.Error) {
            GetPurchasesTask.finish(activity, PurchaseConstants.CODE_FAILED, new Intent().putExtra(PurchaseConstants.BILLING_RESULT, (BillingHelper.Error) result));
            return;
        }
        for (Object info : (ArrayList) result) {
            // The first purchase whose productId matches wins; with purchases A and B and product
            // B, B's PurchaseInfo is returned.
            if (product.equals(((BillingHelper.PurchaseInfo) info).productId)) {
                GetPurchasesTask.finish(activity, PurchaseConstants.CODE_OK, new Intent().putExtra(PurchaseConstants.INAPP_PURCHASE_DATA, (BillingHelper.PurchaseInfo) info));
                return;
            }
        }
        // An empty or non-matching list ends here.
        GetPurchasesTask.finish(activity, PurchaseConstants.CODE_LOCKED_BY_PURCHASE, new Intent());
    }
}
