/*
 * Types inflected French words into the dictionary and checks the article it lands on and the
 * inflection tables opened from that article. search() starts a fresh dictionary each time and
 * keeps it in the dictionary field, which the choice test reads afterwards. tables() finishes the
 * article's page load before pressing its morpho button. page() reads the HTML last loaded into
 * the table page on show while checking the arrow buttons, and swipe() flings across that page.
 * The tables hold accented letters as numeric HTML character references, so the checks search for
 * those.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base forms of a typed inflected word, and the inflection tables with their page buttons and swipes. */
@RunWith(RobolectricTestRunner.class)
public class MorphologyTest {
    private DictionaryActivity dictionary;

    /** Types the text in the search field and presses search: the screen that opens, if any. */
    private Activity search(String text) throws Exception {
        // Each call builds a new dictionary screen and replaces the field, so Launch.next reads
        // what this search opened; the result is null when no screen opened.
        dictionary = Launch.openDictionary();
        dictionary.searchField.setText(text);
        dictionary.findViewById(R.id.search_button).performClick();
        return Launch.next(dictionary);
    }

    /** The inflection screen that the article's morpho button opens. */
    private static MorphoFormsActivity tables(TranslateActivity article) throws Exception {
        WebView web = article.translation.getWebView();
        // The morpho button is checked only after the page is reported finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, "evrivo:/translation");
        assertEquals(View.VISIBLE, article.findViewById(R.id.btn_morphoforms).getVisibility());
        article.findViewById(R.id.btn_morphoforms).performClick();
        MorphoFormsActivity forms = (MorphoFormsActivity) Launch.next(article);
        // Runs the main looper's pending tasks before the forms screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return forms;
    }

    /** The shown page; checks that the arrows can move just where a page lies. */
    private static String page(MorphoFormsActivity forms, boolean prev, boolean next) {
        // prev and next give the expected state of the left and right arrows; on a two-page table
        // the first page is (false, true) and the second is (true, false).
        assertEquals(prev, forms.findViewById(R.id.btn_arrow_left).isEnabled());
        assertEquals(next, forms.findViewById(R.id.btn_arrow_right).isEnabled());
        // The text is the data of the last loadDataWithBaseURL into the page's WebView.
        return shadowOf((WebView) forms.switcher.getCurrentView().findViewById(R.id.translate_web)).getLastLoadDataWithBaseURL().data;
    }

    /** A horizontal fling on the shown page, from x to x. */
    private static void swipe(MorphoFormsActivity forms, float from, float to) {
        View page = forms.switcher.getCurrentView();
        // All three events share the down time t; the move and the up come 10 and 20 ms later at y
        // 200, so swipe(400, 100) passes 400, 250 and 100, a right-to-left fling.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 200, 0));
        // Advances the main looper by 100 ms, so work the fling set off can run before the page is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void anInflectedFormOpensItsBaseFormWhoseTablesHoldTheForms() throws Exception {
        TranslateActivity article = (TranslateActivity) search("parle");
        // parle is not looked up as typed: the article that opens is that of its base form,
        // parler.
        assertEquals("parler", article.translation.getSelectedItem().getWord());
        String page = page(tables(article), false, false);
        assertTrue(page.contains(">parlons<") && page.contains(">ont parl&#233;<") && page.contains(">parlant<"));
    }

    @Test
    public void severalBaseFormsAreOfferedToChooseFrom() throws Exception {
        // suis has two base forms, so no screen opens and a list dialog is shown instead.
        assertNull(search("suis"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<Object> choices = Arrays.asList(dialog.getListView().getItemAtPosition(0), dialog.getListView().getItemAtPosition(1));
        assertEquals(2, dialog.getListView().getCount());
        // Either order is accepted, and suivre is clicked at whatever position it holds.
        assertTrue(choices.toString(), choices.contains("être") && choices.contains("suivre"));
        shadowOf(dialog).clickOnItem(choices.indexOf("suivre"));
        assertEquals("suivre", ((TranslateActivity) Launch.next(dictionary)).translation.getSelectedItem().getWord());
    }

    @Test
    public void pageButtonsAndSwipesTurnToTheTablesOfTheOtherWordClass() throws Exception {
        MorphoFormsActivity forms = tables((TranslateActivity) search("être"));
        // être has two pages: the first holds sommes and the second holds êtres.
        assertTrue(page(forms, false, true).contains(">sommes<"));
        forms.findViewById(R.id.btn_arrow_right).performClick();
        assertTrue(page(forms, true, false).contains(">&#234;tres<"));
        forms.findViewById(R.id.btn_arrow_left).performClick();
        assertTrue(page(forms, false, true).contains(">sommes<"));
        // Going from 400 to 100 runs right to left and turns forward; from 100 to 400 turns back.
        swipe(forms, 400, 100);
        assertTrue(page(forms, true, false).contains(">&#234;tres<"));
        swipe(forms, 100, 400);
        assertTrue(page(forms, false, true).contains(">sommes<"));
    }
}
