package com.torvibex.dictionary;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.evrivo.stubs.Launch;
import com.evrivo.translation.TranslateImpl.JavaScriptEvrivo;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /** The loaded page, once the WebView reports it finished; the shown word must be the given one. */
    static String shown(TranslateActivity t, String word) {
        // The main looper is run first. onPageFinished is then called by hand, because the test
        // WebView does not finish a page itself.
        shadowOf(Looper.getMainLooper()).idle();
        WebView w = t.translation.getWebView();
        shadowOf(w).getWebViewClient().onPageFinished(w, "evrivo:/translation");
        assertEquals(word, t.translation.getSelectedItem().getWord());
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the address in the article. */
    static void tap(TranslateActivity t, String url) {
        WebView w = t.translation.getWebView();
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, url);
    }

    /** Taps the page's first link of the scheme and returns the address tapped. */
    static String follow(TranslateActivity t, String page, String scheme) {
        // The href in the page has "&amp;" where the tapped address has "&".
        String url = scheme + ArticlePictureTest.attribute(page, "<a href=\"" + scheme).replace("&amp;", "&");
        tap(t, url);
        return url;
    }

    static void click(TranslateActivity t, int id) {
        t.findViewById(id).performClick();
    }

    @Test
    public void aTappedWordShowsItsArticle() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        d.listView.performItemClick(null, 0, 0);
        TranslateActivity t = (TranslateActivity) Launch.next(d);
        String page = shown(t, "aller");
        assertTrue(page.contains(">gehen<") && page.contains("?id=0&amp;type=0&amp;self=false#venir\">"));
        follow(t, page, "link:/");
        shown(t, "venir");
        click(t, R.id.btn_back);
        shown(t, "aller");
        click(t, R.id.btn_forward);
        shown(t, "venir");
        // After going forward to the newest article, forward is disabled and back is enabled.
        assertTrue(!t.findViewById(R.id.btn_forward).isEnabled() && t.findViewById(R.id.btn_back).isEnabled());
        // a swipe to the left: the next word of the list
        View pageView = t.switcher.getCurrentView();
        long s = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            // Four events 20 ms apart at y 300 move from x 400 to 100 in 100 px steps: down, move,
            // move, up. That is a swipe to the left.
            pageView.dispatchTouchEvent(MotionEvent.obtain(s, s + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 400 - 100 * i, 300, 0));
        }
        shown(t, "voiture");
        // collapse: the page toggles the blocks and its states are remembered for the next article
        click(t, R.id.btn_collapse);
        WebView w = t.translation.getWebView();
        // Collapse does not reload the article. It only sends the call to the page's script.
        assertEquals("javascript:SwitchBlocks(true)", shadowOf(w).getLastLoadedUrl());
        JavaScriptEvrivo js = (JavaScriptEvrivo) shadowOf(w).getJavascriptInterface("Android");
        // The page reports the switched state through the bridge, and the next article must come
        // up with it applied.
        js.onSwitchState("[0]", true);
        tap(t, "dict:/0?lang=1036#parler");
        assertTrue(shown(t, "parler").contains("id=\"hb1\" style=\"display:none\""));
        // a tapped word of the other language
        js.translate("Auto", "S3");
        shown(t, "Auto");
        // a tapped inflected form: its base form's article
        js.translate("vais", "S1");
        shown(t, "aller");
        // back on the dictionary screen the list is the chosen direction's
        new Instrumentation().callActivityOnResume(d);
        assertEquals("chat", WordSearchTest.type(d, "chat"));
    }

    @Test
    public void theArticlesInfoWebMailAndJumpLinksOpenTheirTargets() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        d.listView.performItemClick(null, 3, 3);
        TranslateActivity t = (TranslateActivity) Launch.next(d);
        // the info sign: the note's article
        follow(t, shown(t, "avoir"), "info:/");
        shown(t, "Hilfsverb");
        tap(t, "dict:/0?lang=1036#école");
        // An http link starts an activity with exactly the tapped address.
        assertEquals(follow(t, shown(t, "école"), "http:"), shadowOf(t).getNextStartedActivity().getDataString());
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail";
        mail.activityInfo.name = "mail.Compose";
        // A mail activity is registered for this address so that the mailto tap has an activity to
        // start.
        shadowOf(t.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:leser@example.org")), mail);
        tap(t, "dict:/0?lang=1036#livre");
        assertEquals(follow(t, shown(t, "livre"), "mailto:"), shadowOf(t).getNextStartedActivity().getDataString());
        // the jump: the page moves to the anchor at the table
        tap(t, "dict:/0?lang=1036#chat");
        String page = shown(t, "chat");
        follow(t, page, "link:/");
        // The jump loads the anchor on the current page instead of opening another article.
        assertEquals("evrivo:/translation#tables/chat.html", shadowOf(t.translation.getWebView()).getLastLoadedUrl());
        assertTrue(page.contains("<a name=\"tables/chat.html\"></a><a href=\"table:/"));
        // the link's text is escaped like every other text of the article
        assertTrue(page.contains(">Singular &lt;-&gt; Plural</span>"));
    }
}
