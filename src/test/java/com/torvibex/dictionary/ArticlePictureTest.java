/*
 * Opens the article at list position 6 and checks that its picture is served over a URL. It also
 * checks that the picture and table links start a full-screen viewer loading the right address.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.webkit.WebView;

import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The picture of an article, served on the loopback, and the picture and table links. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePictureTest {
    static String attribute(String page, String start) {
        // Takes the text between the first occurrence of start and the next double quote.
        int i = page.indexOf(start) + start.length();
        return page.substring(i, page.indexOf('"', i));
    }

    static String opened(TranslateActivity t, String url) throws Exception {
        ArticleTest.tap(t, url);
        Activity image = Launch.next(t);
        // The viewer is the next activity started, and its WebView's last URL shows what the link
        // opened.
        return shadowOf((WebView) image.findViewById(R.id.webImage)).getLastLoadedUrl();
    }

    @Test
    public void thePictureIsServedAndItsLinkShowsItFullScreen() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        d.listView.performItemClick(null, 6, 6);
        TranslateActivity t = (TranslateActivity) Launch.next(d);
        String page = ArticleTest.shown(t, "chat");
        String src = attribute(page, "<img src=\"");
        try (InputStream in = new URL(src).openStream()) {
            // The served bytes equal dictionary resource 0, 100.
            assertArrayEquals(t.controller.getDictionary().getResourceData(0, 100), in.readAllBytes());
        }
        assertEquals(src, opened(t, "image" + attribute(page, "<a href=\"image")));
        assertEquals("file:///tables/chat.html", opened(t, "table:/" + attribute(page, "<a href=\"table:/")));
    }
}
