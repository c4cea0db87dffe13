package com.evrivo.core;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.evrivo.stubs.Launch;
import com.torvibex.dictionary.DictionaryActivity;
import com.torvibex.dictionary.LaunchApplication;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ArticleWriter as the article chain uses it: marked text and an article without blocks. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {
    static String page(WebView w) {
        // The main looper is run first so that pending loads reach the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void markedTextAndAnEmptyArticle() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        ((ListView) d.findViewById(R.id.list_layout)).performItemClick(null, 6, 6);
        Activity t = Launch.next(d);
        WebView w = (WebView) t.findViewById(R.id.translate_web);
        // each word of a marked text is a tap target of its style; the delimiters stay outside
        assertTrue(page(w).contains("<span shdd-cref><span class=\"S5\">Le</span></span><span class=\"S5\"> </span>"
                + "<span shdd-cref><span class=\"S5\">chat</span></span>"));
        AppServices s = ((LaunchApplication) t.getApplication()).getAppServices();
        // This opens an item whose article has no blocks. The page must then end in an empty body.
        s.openItem(new WordItem(s.getDictionary(), 0, 99, "x", "x", false, -1));
        assertTrue(page(w).endsWith("<body></body></html>"));
    }
}
