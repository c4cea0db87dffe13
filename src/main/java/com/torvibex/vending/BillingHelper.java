/*
 * Queries the Play in-app billing service directly and launches PurchaseActivity for interactive
 * requests. The constructor posts bindService to the main looper; the connection callback stores
 * the stub and releases a one-shot latch, which a failed bind also releases. getPurchases and
 * getProductsDetails block on that latch, call the service with API version 3 for the inapp type,
 * return either an Error or a list, and unbind in their finally blocks.
 */
package com.torvibex.vending;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class BillingHelper
{
    /**
     * The same instance is passed to bindService and unbindService. A disconnect clears billing
     * but leaves the latch released.
     */
    private ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceDisconnected(android.content.ComponentName name)
        {
            billing = null;
        }

        @Override
        public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service)
        {
            billing = IInAppBillingService.Stub.asInterface(service);
            latch.countDown();
        }
    };
    private final ContextWrapper ctxWrapper;
    /**
     * Volatile because the main-thread callback writes it and the querying thread reads it; null
     * after the wait means the bind failed or the service went away.
     */
    private volatile IInAppBillingService billing = null;
    /**
     * Counts down once, on connect or on a failed bind; after that every await returns at once.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    public BillingHelper(final ContextWrapper ctx)
    {
        ctxWrapper = ctx;
        // Because the bind runs on the main looper, the query methods must be called off the main
        // thread: blocking it on the latch would keep the posted bind from ever running.
        Handler u = new Handler(Looper.getMainLooper());
        u.post(new Runnable()
        {
            @Override
            public void run()
            {
                boolean r = ctxWrapper.bindService(getServiceIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
                // A false return means no service matched; releasing the latch lets waiting
                // queries see a null billing and return SERVICE_UNAVAILABLE instead of waiting
                // forever.
                if (!r)
                {
                    latch.countDown();
                }
            }
        });
    }

    /**
     * Pins the billing bind action to the Play Store package, so only that package can serve the
     * bind.
     */
    public static Intent getServiceIntent()
    {
        Intent i = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        i.setPackage("com.android.vending");
        return i;
    }

    /**
     * Gathers every owned in-app purchase page by page. A non-zero RESPONSE_CODE on any page
     * returns that code through Error.valueOf; a RemoteException gives REMOTE_EXCEPTION, and
     * anything else, such as an interrupted wait or malformed purchase JSON, gives UNKNOWN.
     */
    public PurchasesResult getPurchases()
    {
        try
        {
            latch.await();

            if (billing == null)
            {
                return new PurchasesResult(Error.SERVICE_UNAVAILABLE, null);
            }

            ArrayList<PurchaseInfo> r = new ArrayList<>();
            String continuationToken = null;
            while (true)
            {
                Bundle b = billing.getPurchases(3, ctxWrapper.getPackageName(), "inapp", continuationToken);

                if (b.getInt("RESPONSE_CODE") != 0)
                {
                    return new PurchasesResult(Error.valueOf(b.getInt("RESPONSE_CODE")), null);
                }

                ArrayList<String> list = b.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                for (String cur : list)
                {
                    JSONObject json = new JSONObject(cur);
                    r.add(PurchaseInfo.fromJSON(json));
                }

                // A non-null continuation token means more pages remain and is passed to the next
                // call; null ends the loop.
                continuationToken = b.getString("INAPP_CONTINUATION_TOKEN");

                if (continuationToken == null)
                {
                    break;
                }
            }
            return new PurchasesResult(null, r);
        } catch (RemoteException ex)
        {
            return new PurchasesResult(Error.REMOTE_EXCEPTION, null);
        } catch (Exception ex)
        {
            return new PurchasesResult(Error.UNKNOWN, null);
        }
        finally
        {
            // Unbinding runs whatever the outcome; its errors, such as unbinding a connection that
            // never bound, are swallowed.
            try {
                ctxWrapper.unbindService(serviceConnection);
            }
            catch (Exception e)
            {

            }
        }

    }

    /**
     * Fetches details for the given ids in batches. A non-zero RESPONSE_CODE on any batch drops
     * what earlier batches returned and reports that error; a missing JSON field throws and yields
     * UNKNOWN.
     */
    public ProductsResult getProductsDetails(ArrayList<String> products)
    {
        try
        {
            latch.await();
            if (billing == null)
            {
                return new ProductsResult(Error.SERVICE_UNAVAILABLE, null);
            }

            // the service accepts at most 20 product ids per request
            ArrayList<String> al = products;
            // Batches round up: 45 ids give ceil(2.25) = 3 batches of 20, 20 and 5; an empty list
            // gives no requests and an empty successful result.
            int numOfRequests = (int) Math.ceil(al.size() / 20.);
            ArrayList<ArrayList<String>> list20PerList = new ArrayList<>(numOfRequests);
            for (int i = 0; i < numOfRequests; i++)
            {
                ArrayList<String> tempList = new ArrayList<>(20);
                for (int j = 0; (j < (al.size()-i*20) && j < 20); j++)
                {
                    tempList.add(al.get(i * 20 + j));
                }
                list20PerList.add(tempList);
            }

            ArrayList<ProductDetails> result = new ArrayList<>();
            for (int i = 0; i < numOfRequests; i++)
            {
                Bundle bundleToSend = new Bundle();
                bundleToSend.putStringArrayList("ITEM_ID_LIST", list20PerList.get(i));

                Bundle b = billing.getSkuDetails(3, ctxWrapper.getPackageName(), "inapp", bundleToSend);
                if (b.getInt("RESPONSE_CODE") != 0)
                {
                    return new ProductsResult(Error.valueOf(b.getInt("RESPONSE_CODE")), null);
                }

                ArrayList<String> list = b.getStringArrayList("DETAILS_LIST");
                for (String cur : list)
                {
                    JSONObject json = new JSONObject(cur);
                    // price_amount_micros counts millionths of the currency unit, so 1990000
                    // becomes 1.99, while price keeps the service's formatted text.
                    result.add(new ProductDetails(
                            json.getString("productId"),
                            json.getString("type"),
                            json.getString("price"),
                            (double) json.getLong("price_amount_micros") / 1000000,
                            json.getString("price_currency_code"),
                            json.getString("title"),
                            json.getString("description")));
                }
            }
            return new ProductsResult(null, result);
        } catch (RemoteException ex)
        {
            return new ProductsResult(Error.REMOTE_EXCEPTION, null);
        } catch (Exception ex)
        {
            return new ProductsResult(Error.UNKNOWN, null);
        }
        finally
        {
            try {
                ctxWrapper.unbindService(serviceConnection);
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * The action and ids travel as BILLING_ACTION and BILLING_ITEMS extras, which PurchaseActivity
     * reads in onResume.
     */
    public static Intent constructBillingIntent(Activity activity, int action, ArrayList<String> items)
    {
        return new Intent(activity.getApplicationContext(), PurchaseActivity.class)
                .putStringArrayListExtra(PurchaseConstants.BILLING_ITEMS, items).putExtra(PurchaseConstants.BILLING_ACTION, action);
    }

    /**
     * The action doubles as the request code, so the caller's onActivityResult can match the
     * result against the PurchaseConstants action values.
     */
    public static void performRequest(Activity act, int action, ArrayList<String> items)
    {
        Intent i = constructBillingIntent(act, action, items);
        act.startActivityForResult(i, action);
    }

    public enum Error
    {
        USER_CANCELED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE, ITEM_UNAVAILABLE, DEVELOPER_ERROR, RESULT_ERROR,
        ALREADY_OWNED, NOT_OWNED, REMOTE_EXCEPTION, UNKNOWN;

        /**
         * Codes 1 to 8 map to the first eight constants in order; 0 and any other value give
         * UNKNOWN, so UNKNOWN.ordinal(), which is 9, maps back to UNKNOWN.
         */
        public static Error valueOf(int respCode)
        {
            Error e;

            switch (respCode)
            {
                case 1:
                    e = USER_CANCELED;
                    break;
                case 2:
                    e = SERVICE_UNAVAILABLE;
                    break;
                case 3:
                    e = BILLING_UNAVAILABLE;
                    break;
                case 4:
                    e = ITEM_UNAVAILABLE;
                    break;
                case 5:
                    e = DEVELOPER_ERROR;
                    break;
                case 6:
                    e = RESULT_ERROR;
                    break;
                case 7:
                    e = ALREADY_OWNED;
                    break;
                case 8:
                    e = NOT_OWNED;
                    break;
                default:
                    e = UNKNOWN;
            }
            return e;
        }
    }

    /**
     * Serializable so PurchaseActivity can return a parsed purchase as a single intent extra.
     */
    public static class PurchaseInfo implements java.io.Serializable {
        public final String orderId;
        public final String packageName;
        public final String productId;
        public final String purchaseTime;
        public final String purchaseState;
        public final String developerPayload;
        public final String purchaseToken;

        public PurchaseInfo(String orderId, String packageName, String productId, String purchaseTime,
                            String purchaseState, String developerPayload, String purchaseToken) {
            this.orderId = orderId;
            this.packageName = packageName;
            this.productId = productId;
            this.purchaseTime = purchaseTime;
            this.purchaseState = purchaseState;
            this.developerPayload = developerPayload;
            this.purchaseToken = purchaseToken;
        }

        /**
         * orderId and developerPayload fall back to empty strings when absent; every other field
         * is required and throws JSONException if missing.
         */
        public static PurchaseInfo fromJSON(JSONObject json) throws JSONException {
            return new PurchaseInfo(json.optString("orderId", ""),
                    json.getString("packageName"),
                    json.getString("productId"),
                    json.getString("purchaseTime"),
                    json.getString("purchaseState"),
                    json.optString("developerPayload", ""),
                    json.getString("purchaseToken")
            );
        }
    }

    /**
     * Exactly one field is set: error on failure, result on success.
     */
    public static class PurchasesResult {
        public final Error error;
        public final ArrayList<PurchaseInfo> result;

        public PurchasesResult(Error error, ArrayList<PurchaseInfo> result) {
            this.error = error;
            this.result = result;
        }
    }

    /**
     * priceAmount is the parsed numeric amount; price is the display string from the service.
     */
    public static class ProductDetails
    {
        public final String productId;
        public final String type;
        public final String price;
        public final double priceAmount;
        public final String priceCurrencyCode;
        public final String title;
        public final String description;

        public ProductDetails(String productId, String type, String price,
                              double priceAmount, String priceCurrencyCode, String title, String description)
        {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmount = priceAmount;
            this.priceCurrencyCode = priceCurrencyCode;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Same convention as PurchasesResult: error is null on success, result is null on failure.
     */
    public static class ProductsResult
    {
        public final Error error;
        public final ArrayList<ProductDetails> result;

        public ProductsResult(Error error, ArrayList<ProductDetails> result)
        {
            this.error = error;
            this.result = result;
        }
    }
}
