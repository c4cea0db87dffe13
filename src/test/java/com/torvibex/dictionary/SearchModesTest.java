/*
 * Covers the search-mode popup and the input dialog each mode opens, through to the SearchActivity
 * results, their articles and HelpActivity. Each test starts from a fresh dictionary screen.
 * dialog() picks a mode from the popup of the select_search button, and search() fills in the
 * dialog, presses OK and waits for the result list. pick() and popup() are static, so
 * InputModesTest uses them for the input-mode popup too. Modes are found by the content
 * description of their popup items, such as FUZZY or ANAGRAM.
 */
package com.torvibex.dictionary;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search-mode popup -> input dialog -> SearchActivity results -> article; HelpActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchModesTest {
    private DictionaryActivity d;

    @Before
    public void open() throws Exception {
        d = Launch.openDictionary();
    }

    /** Taps the mode's item in the popup of the given mode button. */
    static void pick(DictionaryActivity d, int button, String mode) {
        d.findViewById(button).performClick();
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose content description matches the mode, and the first one found
        // is clicked through its content child; a mode that is not offered fails the test at
        // get(0).
        popup().getContentView().findViewsWithText(found, mode, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).findViewById(R.id.content).performClick();
    }

    static PopupWindow popup() {
        // The latest PopupWindow that Robolectric saw shown in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private AlertDialog dialog(String mode) {
        pick(d, R.id.select_search, mode);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the mode on the text through its input dialog; the result screen once its search is done. */
    private SearchActivity search(String mode, String text) throws Exception {
        AlertDialog dialog = dialog(mode);
        ((EditText) dialog.findViewById(R.id.input_text)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SearchActivity s = (SearchActivity) Launch.next(d);
        // Polls up to 500 times, 10 ms apart, while the loading view is shown, idling the main
        // looper so the finished search can reach the screen.
        for (int i = 0; i < 500 && s.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return s;
    }

    private static List<String> words(SearchActivity s) {
        ListView list = (ListView) s.findViewById(R.id.list);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter row is a ResultItem, and its word field is the word on show.
            words.add(((com.evrivo.core.results.ResultItem) list.getAdapter().getItem(i)).word);
        }
        return words;
    }

    private static String page(android.app.Activity a) {
        // The article HTML is the data of the last loadDataWithBaseURL into translate_web.
        return shadowOf((WebView) a.findViewById(R.id.translate_web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void wildcardHitsOpenTheirArticle() throws Exception {
        // ? stands for one letter and * for any run of letters, so ?ai* matches words with ai in
        // second and third place: f-ai-re, m-ai-son and p-ai-n.
        SearchActivity s = search("WILL_CARD", "?ai*");
        assertEquals(Arrays.asList("faire", "maison", "pain"), words(s));
        ListView list = (ListView) s.findViewById(R.id.list);
        // Row 1, maison, is clicked with its view built from the adapter.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        String article = page(Launch.next(s));
        // The article holds the French word and its German translation, Haus.
        assertTrue(article, article.contains("maison") && article.contains("Haus"));
    }

    @Test
    public void fuzzySearchFindsSimilarSpellings() throws Exception {
        assertEquals(Arrays.asList("voiture"), words(search("FUZZY", "vouture")));
    }

    @Test
    public void anagramSearchRunsInTheShownDirection() throws Exception {
        d.findViewById(R.id.change_direction).performClick();
        // neseS holds the letters of essen, and the upper-case S still matches, so case is not
        // compared.
        assertEquals(Arrays.asList("essen"), words(search("ANAGRAM", "neseS")));
    }

    @Test
    public void fullTextSearchLooksInsideArticles() throws Exception {
        // The typed text is looked for inside the article bodies, so headwords unlike it come
        // back.
        assertEquals(Arrays.asList("aller", "école"), words(search("FULL_TEXT", "schule")));
        SearchActivity none = search("ANAGRAM", "xyz");
        assertTrue(words(none).isEmpty());
        // With no hits the list is empty and the empty message is shown.
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_msg).getVisibility());
    }

    @Test
    public void okNeedsNonBlankTextAndCancelEndsTheMode() {
        AlertDialog dialog = dialog("FUZZY");
        EditText editor = (EditText) dialog.findViewById(R.id.input_text);
        // OK starts disabled and stays disabled for spaces only; one non-space character, even
        // after a space, enables it.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        editor.setText("  ");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        editor.setText(" x");
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Cancel drops the picked mode: after the looper runs, the search type is back to DEFAULT.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DEFAULT", com.evrivo.core.AppSettings.getSearchType().name());
    }

    @Test
    public void thePopupIsCentredByItsSizeWithItsItems() {
        d.findViewById(R.id.select_search).performClick();
        View root = popup().getContentView();
        root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's x is half of the display width left beside it: a 480-wide display and a
        // 200-wide popup give (480 - 200) / 2 = 140.
        assertEquals((d.getWindowManager().getDefaultDisplay().getWidth() - root.getMeasuredWidth()) / 2,
                ((WindowManager.LayoutParams) root.getRootView().getLayoutParams()).x);
    }

    @Test
    public void helpShowsTheModesAndScrollsToTheSelectedOne() throws Exception {
        // Help from the FUZZY dialog shows only that mode's section.
        dialog("FUZZY").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        String one = page(Launch.next(d));
        assertTrue(one, one.contains("id=\"FUZZY\"") && !one.contains("id=\"ANAGRAM\""));
        d.findViewById(R.id.select_search).performClick();
        // The popup's corpus_edit_items entry opens HelpActivity with every mode's section.
        popup().getContentView().findViewById(R.id.corpus_edit_items).performClick();
        HelpActivity help = (HelpActivity) Launch.next(d);
        String all = page(help);
        assertTrue(all, all.contains("id=\"DEFAULT\"") && all.contains("id=\"FULL_TEXT\""));
        WebView web = (WebView) help.findViewById(R.id.translate_web);
        // Once the page reports finished, help scrolls to FUZZY, the mode picked earlier, by
        // loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:document.getElementById('FUZZY').scrollIntoView()", shadowOf(web).getLastLoadedUrl());
    }
}
