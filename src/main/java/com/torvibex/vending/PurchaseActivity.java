/*
 * Carries out one billing request per launch, chosen by the BILLING_ACTION extra, and reports
 * through setResult. onCreate binds the billing service; the connection callback stores the stub
 * and releases a latch, and onResume starts a worker thread that waits on that latch before using
 * the service. A purchase launches the Play buy screen and completes in onActivityResult after the
 * returned developer payload is checked. onDestroy unbinds the service.
 */
package com.torvibex.vending;

import static com.torvibex.vending.PurchaseConstants.*;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class PurchaseActivity extends Activity
{
    private IInAppBillingService billing = null;
    /**
     * Released only by onServiceConnected; a failed bind in onCreate finishes the activity
     * instead.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private boolean isBuying = false;
    /**
     * Random UUID sent with the buy request and compared with the developerPayload of the returned
     * purchase data.
     */
    private String payload = null;

    /**
     * Waits for the connection on a new thread, then hands the stub, this activity and the ids to
     * GetItemsInfoTask; an interrupted wait is only logged and the task still runs.
     */
    private void getPurchasesInfo(final ArrayList<String> al)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    latch.await();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                new GetItemsInfoTask(billing, PurchaseActivity.this).execute(al);
            }
        }).start();
    }

    /**
     * Same wait-then-delegate pattern as getPurchasesInfo, with IsPurchasedTask.
     */
    private void isPurchased(final ArrayList<String> al)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    latch.await();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                new IsPurchasedTask(billing, PurchaseActivity.this).execute(al);
            }
        }).start();
    }

    /**
     * CODE_FAILED is 0, the value of Activity.RESULT_CANCELED, so the caller sees a cancelled
     * result holding the Error under BILLING_RESULT and the request's ids echoed under
     * BILLING_ITEMS.
     */
    private void finishWithError(BillingHelper.Error error)
    {
        setResult(PurchaseConstants.CODE_FAILED, new Intent()
                .putExtra(BILLING_RESULT, error)
                .putStringArrayListExtra(BILLING_ITEMS, getIntent().getStringArrayListExtra(BILLING_ITEMS)));
        finish();
    }

    /**
     * Handles only the buy flow. Missing data gives UNKNOWN; a non-OK result maps the returned
     * RESPONSE_CODE; an OK result with RESPONSE_CODE 0 is validated and returned; any other code
     * is mapped through Error.valueOf.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == DO_PURCHASE_SERVICE)
        {
            if (data == null)
            {
                finishWithError(BillingHelper.Error.UNKNOWN);
            }
            else if (resultCode != Activity.RESULT_OK)
            {
                // An absent RESPONSE_CODE defaults to UNKNOWN.ordinal(), 9, which Error.valueOf
                // maps back to UNKNOWN.
                finishWithError(BillingHelper.Error.valueOf(data.getIntExtra("RESPONSE_CODE", BillingHelper.Error.UNKNOWN.ordinal())));
            } else if (data.getIntExtra("RESPONSE_CODE", -1) == 0)
            {
                String purchaseData = data.getStringExtra(INAPP_PURCHASE_DATA);
                if (TextUtils.isEmpty(purchaseData))
                {
                    finishWithError(BillingHelper.Error.UNKNOWN);
                } else
                {
                    Intent resultData = new Intent().putExtra("signature", data.getStringExtra("INAPP_DATA_SIGNATURE"));
                    try
                    {
                        JSONObject jsonBuyData = new JSONObject(purchaseData);

                        // the payload sent with the buy request must come back unchanged
                        if (!payload.equals(jsonBuyData.getString("developerPayload")))
                        {
                            // A mismatch rejects the purchase as DEVELOPER_ERROR and clears
                            // isBuying first.
                            isBuying = false;
                            finishWithError(BillingHelper.Error.DEVELOPER_ERROR);
                            return;
                        }

                        // A missing required purchase field throws here and ends as RESULT_ERROR;
                        // on success the parsed PurchaseInfo travels as one Serializable extra.
                        resultData.putExtra(INAPP_PURCHASE_DATA, BillingHelper.PurchaseInfo.fromJSON(jsonBuyData));
                    }
                    catch (JSONException e)
                    {
                        finishWithError(BillingHelper.Error.RESULT_ERROR);
                        return;
                    }

                    setResult(Activity.RESULT_OK, resultData
                            .putStringArrayListExtra(BILLING_ITEMS, getIntent().getStringArrayListExtra(BILLING_ITEMS)));
                    finish();
                }
            } else
            {
                finishWithError(BillingHelper.Error.valueOf(data.getIntExtra("RESPONSE_CODE", BillingHelper.Error.UNKNOWN.ordinal())));
            }
        }
    }

    /**
     * Runs on a worker thread after the latch opens and buys only the first id. The payload is
     * created inside the call, so each attempt gets a fresh value. On success the buy screen
     * starts with request code DO_PURCHASE_SERVICE, which routes its outcome to onActivityResult;
     * any exception, a null stub included, ends as REMOTE_EXCEPTION.
     */
    private void initiatePurchase(final ArrayList<String> al)
    {
        String item = al.get(0);

        try
        {
            Bundle b = billing.getBuyIntent(3, getPackageName(), item, "inapp", payload = UUID.randomUUID().toString());
            if (b.getInt("RESPONSE_CODE") != 0)
            {
                isBuying = false;
                finishWithError(BillingHelper.Error.valueOf(
                        b.getInt("RESPONSE_CODE", BillingHelper.Error.SERVICE_UNAVAILABLE.ordinal())));
            } else
            {
                PendingIntent buyIntent = b.getParcelable("BUY_INTENT");

                // The three zeros are flagsMask, flagsValues and extraFlags, so no intent flags
                // are altered.
                startIntentSenderForResult(buyIntent.getIntentSender(),
                        DO_PURCHASE_SERVICE, new Intent(),
                        Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            isBuying = false;
            finishWithError(BillingHelper.Error.REMOTE_EXCEPTION);
        }
    }

    /**
     * Passes the first BILLING_ITEMS entry as the purchase token of consumePurchase; a
     * RemoteException is only logged.
     */
    private void consumeProduct(final ArrayList<String> al)
    {
        try
        {
            billing.consumePurchase(3, getPackageName(), al.get(0));
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every resume. An absent BILLING_ACTION reads as -1 and, like any unknown value,
     * finishes with DEVELOPER_ERROR.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        synchronized (this)
        {
            // Returning from the buy screen calls onResume again after onActivityResult; this
            // check keeps that resume from starting a second purchase.
            if (isBuying) return;
        }
        switch (getIntent().getIntExtra(BILLING_ACTION, -1))
        {
            case PURCHASE_INFO_SERVICE:
                getPurchasesInfo(getIntent().getStringArrayListExtra(BILLING_ITEMS));
                break;

            case ASK_IF_PURCHASED_SERVICE:
                isPurchased(getIntent().getStringArrayListExtra(BILLING_ITEMS));
                break;

            case DO_PURCHASE_SERVICE:
                isBuying = true;
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            latch.await();
                        } catch (InterruptedException ignored)
                        {
                        }
                        initiatePurchase(getIntent().getStringArrayListExtra(BILLING_ITEMS));
                    }
                }).start();
                break;

            case CONSUME_PRODUCT:
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            latch.await();
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        // Reports RESULT_OK once consumeProduct returns, including when it only
                        // logged a RemoteException.
                        consumeProduct(getIntent().getStringArrayListExtra(BILLING_ITEMS));
                        setResult(RESULT_OK);
                        finish();
                    }
                }).start();
                break;
            case GET_PURCHASES:
                getPurchases();
                break;
            default:
                finishWithError(BillingHelper.Error.DEVELOPER_ERROR);
                break;
        }
    }

    private void getPurchases()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    latch.await();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // The task receives a null id list for this action.
                new GetPurchasesTask(billing, PurchaseActivity.this).execute((ArrayList<String>) null);
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A false return means no service matched the billing intent, so the activity finishes
        // with SERVICE_UNAVAILABLE.
        boolean r = bindService(BillingHelper.getServiceIntent(), serviceConnection, Context.BIND_AUTO_CREATE);
        if (!r)
        {
            finishWithError(BillingHelper.Error.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (serviceConnection != null)
        {
            unbindService(serviceConnection);
        }
    }

    /**
     * Declared last, but field initialisers run before onCreate, so bindService there gets a
     * non-null connection.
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
}
