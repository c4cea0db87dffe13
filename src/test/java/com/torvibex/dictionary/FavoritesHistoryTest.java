/*
 * Drives the favorites and history tabs through the real screens under Robolectric: each test
 * starts from the tab host, opens articles by tapping list rows, and reads the tab lists back as
 * comma-joined words. The helpers use the tabs and dictionary fields set in start(), so start()
 * must run before any of them. Favorites are added from the article's add button and removed by
 * long-click or by clear, both followed by a confirm dialog. History is seeded straight into its
 * table and then grown by opening articles, to check its order and its cap of 100 rows.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evrivo.core.results.ResultItem;
import com.evrivo.core.store.HistoryTable;
import com.evrivo.stubs.Device;
import com.evrivo.stubs.Launch;

import de.langenscheidt.franzoesisch.woerterbuch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {
    /**
     * The tab host started from Start; tab() switches its tabs, and the screens opened inside it
     * are got from it.
     */
    private EvriVoTabActivity tabs;
    private DictionaryActivity dictionary;

    @Before
    public void start() throws Exception {
        Device.installBases();
        Device.start();
        // Start is built and set up, the screen it goes on to is taken as the tab host, and the
        // screen the tab host opens first is taken as the dictionary.
        tabs = (EvriVoTabActivity) Launch.next(Robolectric.buildActivity(Start.class).setup().get());
        dictionary = (DictionaryActivity) Launch.next(tabs);
    }

    /** Taps the word in the list of the screen (dictionary, favorites or history); its article, page loaded. */
    private TranslateActivity open(Activity screen, String word) throws Exception {
        SystemClock.sleep(1000);
        // The dictionary screen keeps its word list under list_layout, while favorites and history
        // use list.
        ListView list = screen.findViewById(screen == dictionary ? R.id.list_layout : R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose word matches is clicked, and a word absent from the list clicks no
            // row.
            if (word.equals(text(list, i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        TranslateActivity article = (TranslateActivity) Launch.next(screen);
        WebView web = article.articleView.getWebView();
        // Reports the page as finished loading, which Robolectric's WebView does not do by itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, "evrivo:/translation");
        return article;
    }

    private static String text(ListView list, int i) {
        Object row = list.getAdapter().getItem(i);
        // List rows come either as ResultItem objects or as Cursor rows; for a cursor, the word is
        // read from its Word column at the row's position.
        return row instanceof ResultItem ? ((ResultItem) row).word : ((Cursor) row).getString(((Cursor) row).getColumnIndex("Word"));
    }

    private Activity tab(MainTab tab) throws Exception {
        tabs.getTabHost().setCurrentTabByTag(tab.name());
        return Launch.next(tabs);
    }

    private static String words(Activity screen) {
        // Runs the pending main-looper tasks first, so the list shows the latest changes.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.list);
        String s = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Each word is followed by a comma, so three rows give "ami,aujourd'hui,chat," and an
            // empty list gives "".
            s += text(list, i) + ",";
        }
        return s;
    }

    /**
     * Presses OK on the latest dialog, the confirmation that removing or clearing favorites asks
     * for.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void favoritesAddListRemoveClear() throws Exception {
        // Each of the three words must open with the add button enabled, and pressing it adds the
        // word.
        for (String word : new String[] {"chat", "aujourd'hui", "ami"}) {
            View add = open(dictionary, word).findViewById(R.id.btn_add_to_favorite_id);
            assertTrue(add.isEnabled());
            add.performClick();
        }
        // A word already in favorites opens with the add button disabled.
        assertFalse(open(dictionary, "aujourd'hui").findViewById(R.id.btn_add_to_favorite_id).isEnabled());
        FavoritesActivity favorites = (FavoritesActivity) tab(MainTab.favorites);
        // The list comes in the reverse of the order the words were added.
        assertEquals("ami,aujourd'hui,chat,", words(favorites));
        ListView list = favorites.findViewById(R.id.list);
        // Long-clicks the row at position 1, aujourd'hui, which asks to confirm its removal.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        confirm();
        assertEquals("ami,chat,", words(favorites));
        favorites.findViewById(R.id.clear_button).performClick();
        confirm();
        assertEquals("", words(favorites));
        // With nothing left the clear button is hidden, and the removed word can be added again.
        assertEquals(View.GONE, favorites.findViewById(R.id.clear_button).getVisibility());
        assertTrue(open(dictionary, "aujourd'hui").findViewById(R.id.btn_add_to_favorite_id).isEnabled());
    }

    @Test
    public void historyRecordsOpenedWordsNewestFirstAtMost100() throws Exception {
        // Seeds 99 rows, w1 to w99, with Time values 1 to 99, so w99 is the newest of them.
        HistoryTable table = new HistoryTable(dictionary);
        table.open();
        MatrixCursor rows = new MatrixCursor(new String[] {"Word", "ListId", "Time"});
        for (int i = 1; i <= 99; i++) {
            rows.addRow(new Object[] {"w" + i, 0, i});
        }
        table.importCursor(rows);
        open(dictionary, "chat");
        open(dictionary, "aujourd'hui");
        open(dictionary, "ami");
        // The 99 seeded rows plus 3 opened words would make 102; the count of 100 means the 2
        // oldest, w1 and w2, were dropped, which is why the list ends at w3.
        assertEquals(100, table.count());
        HistoryActivity history = (HistoryActivity) tab(MainTab.history);
        // Newest first: the three opened words, last opened first, then w99.
        assertTrue(words(history).startsWith("ami,aujourd'hui,chat,w99,"));
        assertTrue(words(history).endsWith(",w3,"));
        // Opening chat again from history moves it to the front instead of leaving it third.
        open(history, "chat");
        assertTrue(words(history).startsWith("chat,ami,aujourd'hui,w99,"));
        // History clears without the confirm dialog that favorites need.
        history.findViewById(R.id.clear_button).performClick();
        assertEquals("", words(history));
        assertEquals(View.GONE, history.findViewById(R.id.clear_button).getVisibility());
    }
}
