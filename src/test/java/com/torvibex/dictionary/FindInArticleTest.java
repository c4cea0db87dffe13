/*
 * Opens the chat article, shows its find bar, then feeds WebView find results into the listener
 * the bar registered. It checks the match counter, the next and previous buttons, and that closing
 * the bar takes the listener away.
 */
package com.torvibex.dictionary;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The find bar of the article screen, with the WebView's find results given to its listener. */
@RunWith(RobolectricTestRunner.class)
public class FindInArticleTest {
    /**
     * Reads the listener by reflection: the WebView's mFindListener holds a distributor whose
     * mUserFindListener is the listener the app set, and with no distributor the result is null.
     */
    static WebView.FindListener findListener(WebView w) {
        Object distributor = ReflectionHelpers.getField(w, "mFindListener");
        return distributor == null ? null : (WebView.FindListener) ReflectionHelpers.getField(distributor, "mUserFindListener");
    }

    @Test
    public void findCountsAndStepsThroughTheMatches() throws Exception {
        DictionaryActivity d = Launch.openDictionary();
        // Row 6 of the list is the chat entry that the next line checks.
        d.listView.performItemClick(null, 6, 6);
        TranslateActivity t = (TranslateActivity) Launch.next(d);
        ArticleTest.shown(t, "chat");
        t.findViewById(R.id.btn_switch).performClick();
        EditText editor = (EditText) t.findViewById(R.id.editor);
        // the hint is cut to the editor's width
        editor.layout(0, 0, editor.getPaddingLeft() + editor.getPaddingRight() + (int) editor.getPaint().measureText("Find"), 40);
        new HintTask(t.findController).run();
        assertEquals("Find", editor.getHint().toString());
        editor.setText("chat");
        WebView w = t.translation.getWebView();
        // The arguments are the active match's index counted from 0, the number of matches, and
        // whether counting is done, so index 0 of 2 shows as 1/2.
        findListener(w).onFindResultReceived(0, 2, true);
        TextView counter = (TextView) t.findViewById(R.id.counter);
        assertEquals("1/2", counter.getText().toString());
        t.findViewById(R.id.next).performClick();
        // Next is disabled as soon as it is pressed, before the next result arrives.
        assertFalse(t.findViewById(R.id.next).isEnabled());
        findListener(w).onFindResultReceived(1, 2, true);
        assertEquals("2/2", counter.getText().toString());
        // On the second of two matches, previous can be used.
        assertTrue(t.findViewById(R.id.prev).isEnabled());
        t.onBackPressed();
        assertFalse(t.findController.isShowing());
        // Closing the bar with back also takes its listener off the WebView.
        assertNull(findListener(w));
    }
}
