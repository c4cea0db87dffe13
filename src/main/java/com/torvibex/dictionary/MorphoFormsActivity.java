/*
 * Shows inflection pages of the word selected in AppSettings inside a ViewAnimator of two views.
 * refreshPages builds the page list from the dictionary's morphology, and updatePager renders the
 * current page into the shown view and sets the arrows. showPage moves the index, flips to the
 * other view and then renders into it. Swipes on the child SwitcherLayouts and the two arrow
 * buttons reach listeners holding this activity. The first fill is posted through
 * MorphoFormsRefreshRunnable so it runs after onCreate.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.webkit.WebView;
import android.widget.ViewAnimator;

import com.evrivo.core.AppSettings;
import com.evrivo.core.Dictionary;
import com.evrivo.core.LookupResult;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.WordItem;
import com.evrivo.widget.SwitcherLayout;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Inflection tables of the selected word, one page per base form and word class; pages change by
 * the arrow buttons or a swipe.
 */
public class MorphoFormsActivity extends Activity {
    ViewAnimator flipper, switcher;
    /**
     * Each page is {base form, word class}, or {word} alone. The array stays empty until
     * refreshPages runs, so updatePager must come after it.
     */
    String[][] pages = new String[0][];
    int currentIndex;
    final Map<String, ArrayList> formsCache = new HashMap<String, ArrayList>();
    Dictionary dictionary;
    WordItem wordItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morphoforms_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        wordItem = AppSettings.getSelectedWord();
        dictionary = wordItem.getDictionary();
        // Both fields name the same animator.
        flipper = switcher = (ViewAnimator) findViewById(R.id.switcher);
        GestureDetector detector = new GestureDetector(this, new SwitcherGestureListener(this));
        // One gesture detector is shared by all children, and each child gets its own swipe
        // listener.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            ((SwitcherLayout) switcher.getChildAt(i)).setGestureDetector(detector);
            ((SwitcherLayout) switcher.getChildAt(i)).setSwipeListener(new PageSwipeListener(this));
            ThemeUtils.applyTheme(this, switcher.getChildAt(i));
        }
        findViewById(R.id.btn_arrow_left).setOnClickListener(new MorphoFormsPrevClickListener(this));
        findViewById(R.id.btn_arrow_right).setOnClickListener(new MorphoFormsNextClickListener(this));
        new Handler().post(new MorphoFormsRefreshRunnable(this));
    }

    /** Pages of the word: {base form, word class}; one empty page without morphology. */
    void refreshPages() {
        formsCache.clear();
        ArrayList<String[]> list = new ArrayList<String[]>();
        LookupResult r = dictionary.getMorphology(wordItem.getText());
        // When r is null the loop does not run. Each base form gives one page per word class: form
        // A with verb and noun plus form B with noun gives three pages in that order.
        for (int i = 0; r != null && i < r.forms.length; i++) {
            for (String wordClass : r.forms[i].forms) {
                list.add(new String[] {r.forms[i].text, wordClass});
            }
        }
        if (list.isEmpty()) {
            // The fallback page has no word class, so updatePager passes an empty class array for
            // it.
            list.add(new String[] {wordItem.getText()});
        }
        pages = list.toArray(new String[0][]);
        // A refresh always starts again at the first page.
        currentIndex = 0;
    }

    /** Shows the current page in the shown view and the arrows that can move. */
    void updatePager() {
        String[] page = pages[currentIndex];
        ((WebView) switcher.getCurrentView().findViewById(R.id.translate_web)).loadDataWithBaseURL("file:///android_asset/",
                new MorphoFormsHtmlBuilder(this).buildHtml(page[0], Arrays.copyOfRange(page, 1, page.length)), "text/html", "utf-8", null);
        // With a single page, both arrows are disabled.
        findViewById(R.id.btn_arrow_left).setEnabled(currentIndex > 0);
        findViewById(R.id.btn_arrow_right).setEnabled(currentIndex < pages.length - 1);
    }

    /** Moves one page in the direction (SwipeDirection), flipping to the other view. */
    void showPage(int direction, boolean fromButton) {
        // Any direction other than NEXT counts as back. With 3 pages at index 2, NEXT gives 3 and
        // is ignored, while back gives 1.
        int i = currentIndex + (direction == SwipeDirection.NEXT ? 1 : -1);
        if (i >= 0 && i < pages.length) {
            currentIndex = i;
            // Toggles between children 0 and 1, so the animator must hold at least two views.
            switcher.setDisplayedChild(1 - switcher.getDisplayedChild());
            updatePager();
        }
    }
}
