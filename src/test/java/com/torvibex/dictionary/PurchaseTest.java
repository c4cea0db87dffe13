/*
 * Runs the in-app purchase flow started from a locked article against the stub billing service,
 * along with the purchase queries started through BillingHelper. PurchaseActivity is driven until
 * it finishes or issues its IntentSender request to the store. The store's reply is then fed to it
 * through callOnActivityResult, and its result is handed back to the article through
 * receiveResult. buy() and deliver() use the article field set by openLocked(), so openLocked()
 * must come first. Each test ends with the app still in demo mode.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evrivo.stubs.BillingService;
import com.evrivo.stubs.Launch;
import com.evrivo.translation.TranslateImpl.JavaScriptEvrivo;
import com.torvibex.vending.BillingHelper;
import com.torvibex.vending.PurchaseActivity;
import com.torvibex.vending.PurchaseConstants;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Buy" from an article and the purchase queries reach the store's billing service; the app stays demo. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Set by openLocked(); buy() starts purchases from it and deliver() returns results to it.
     */
    private TranslateActivity article;

    /** The article of a word the demo locks. */
    private WebView openLocked() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        d.searchField.setText("fleur");
        d.findViewById(R.id.search_button).performClick();
        article = (TranslateActivity) Launch.next(d);
        return article.translation.getWebView();
    }

    private static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The page's buy button: the PurchaseActivity it starts, run until it ends or hands the buy to the store. */
    private PurchaseActivity buy(WebView web) throws Exception {
        ((JavaScriptEvrivo) shadowOf(web).getJavascriptInterface("Android")).buyApp();
        // buyApp() above is the call the page makes through its Android JavaScript interface, and
        // the PurchaseActivity it starts is then run from the article.
        return run(article);
    }

    private static PurchaseActivity run(Activity from) throws Exception {
        PurchaseActivity p = (PurchaseActivity) Launch.next(from);
        // Runs at most 500 rounds, 10 ms apart, about five seconds; the loop ends early once the
        // activity is finishing or has asked to start an IntentSender, the store's buy screen.
        for (int i = 0; i < 500 && !p.isFinishing() && shadowOf(p).getLastIntentSenderRequest() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return p;
    }

    /** The purchase's end reaches the article. */
    private void deliver(PurchaseActivity p) {
        assertTrue(p.isFinishing());
        // Plays the activity's result code and data back into the article's onActivityResult,
        // matched by the intent the activity was started with.
        shadowOf(article).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buyIsRefusedAndTheAppStaysDemo() throws Exception {
        WebView web = openLocked();
        // The locked article offers buying through the Android.buyApp() call.
        assertTrue(page(web).contains("Android.buyApp()"));
        PurchaseActivity p = buy(web);
        // The purchase fails with CODE_FAILED and names BILLING_UNAVAILABLE as the error in
        // BILLING_RESULT.
        assertEquals(PurchaseConstants.CODE_FAILED, shadowOf(p).getResultCode());
        assertEquals(BillingHelper.Error.BILLING_UNAVAILABLE, shadowOf(p).getResultIntent().getSerializableExtra(PurchaseConstants.BILLING_RESULT));
        deliver(p);
        // A failed purchase leaves the article locked.
        assertTrue(page(web).contains("Android.buyApp()"));
        assertTrue(LaunchApplication.isDemo());
    }

    @Test
    public void queriesAnswerNotPurchased() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        ArrayList<String> items = new ArrayList<String>(Arrays.asList("frde"));
        // Asking whether the product is bought answers CODE_LOCKED_BY_PURCHASE.
        BillingHelper.performRequest(d, PurchaseConstants.ASK_IF_PURCHASED_SERVICE, items);
        assertEquals(PurchaseConstants.CODE_LOCKED_BY_PURCHASE, shadowOf(run(d)).getResultCode());
        // Listing purchases succeeds with CODE_OK and an empty INAPP_PURCHASE_DATA list.
        BillingHelper.performRequest(d, PurchaseConstants.GET_PURCHASES, null);
        PurchaseActivity p = run(d);
        assertEquals(PurchaseConstants.CODE_OK, shadowOf(p).getResultCode());
        assertEquals(0, ((ArrayList) shadowOf(p).getResultIntent().getSerializableExtra(PurchaseConstants.INAPP_PURCHASE_DATA)).size());
    }

    @Test
    public void paidAnswerReturnsThePurchaseWithItsPayload() throws Exception {
        WebView web = openLocked();
        // Marks the product as paid in the stub, whose purchaseData() gives the purchase JSON used
        // as the store's reply below.
        BillingService.pay("frde");
        // The store's answer with another payload than the app sent is refused.
        PurchaseActivity forged = buy(web);
        shadowOf(forged).callOnActivityResult(PurchaseConstants.DO_PURCHASE_SERVICE, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra(PurchaseConstants.INAPP_PURCHASE_DATA, new JSONObject(BillingService.purchaseData()).put("developerPayload", "x").toString()));
        // Only developerPayload was changed, to x, and the reply is refused with DEVELOPER_ERROR.
        assertEquals(BillingHelper.Error.DEVELOPER_ERROR, shadowOf(forged).getResultIntent().getSerializableExtra(PurchaseConstants.BILLING_RESULT));

        PurchaseActivity p = buy(web);
        String data = BillingService.purchaseData();
        // The unaltered purchase JSON comes back with RESULT_OK and a PurchaseInfo whose productId
        // and developerPayload match it.
        shadowOf(p).callOnActivityResult(PurchaseConstants.DO_PURCHASE_SERVICE, Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", 0).putExtra(PurchaseConstants.INAPP_PURCHASE_DATA, data));
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        BillingHelper.PurchaseInfo info = (BillingHelper.PurchaseInfo) shadowOf(p).getResultIntent().getSerializableExtra(PurchaseConstants.INAPP_PURCHASE_DATA);
        assertEquals("frde", info.productId);
        assertEquals(new JSONObject(data).getString("developerPayload"), info.developerPayload);
        deliver(p);
        // Even a paid purchase delivered to the article leaves isDemo() true here.
        assertTrue(LaunchApplication.isDemo());
    }
}
