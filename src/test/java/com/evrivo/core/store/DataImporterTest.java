/*
 * Robolectric tests of importing history and favorites from a separately installed stand-alone app
 * at start-up. Each test launches the app from Start to its dictionary screen, then checks the
 * import state kept in the difs preferences. When data was imported, it also checks the rows of
 * the app's own history and favorites tables and the content notifications sent for them.
 */
package com.evrivo.core.store;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.evrivo.stubs.Device;
import com.evrivo.stubs.Launch;
import com.evrivo.stubs.StandAloneApp;
import com.torvibex.dictionary.DictionaryActivity;
import com.torvibex.dictionary.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataImporterTest {
    private static SharedPreferences difs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("difs", Context.MODE_PRIVATE);
    }

    /** Starts the app as a user does, up to its dictionary screen. */
    private static Activity start() throws Exception {
        Device.installBases();
        Device.start();
        // Once bases are installed, two Launch.next steps lead from Start to the dictionary
        // screen.
        return Launch.next(Launch.next(Robolectric.buildActivity(Start.class).setup().get()));
    }

    private static String rows(Cursor c) {
        // Each row becomes Word/language followed by a comma; an empty cursor gives the empty
        // string.
        String s = "";
        while (c.moveToNext()) {
            s += c.getString(c.getColumnIndex("Word")) + "/" + c.getString(c.getColumnIndex("language")) + ",";
        }
        return s;
    }

    @Test
    public void importsHistoryAndFavoritesOfTheStandAloneApp() throws Exception {
        StandAloneApp.install("frde", new Object[][] {{"chat", 0, 2L}, {"Hund", 1, 3L}}, new Object[][] {{"aujourd'hui", 0, 1L}});
        Activity dictionary = start();
        // The import runs off the test thread, so this polls for at most 250 × 20 ms, about five
        // seconds. The assertion below then reports a timeout as a wrong state.
        for (int i = 0; i < 250 && !"imported".equals(difs().getString("state_frde", null)); i++) {
            Thread.sleep(20);
        }
        // Idling runs what the import posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("imported", difs().getString("state_frde", null));
        assertFalse(difs().getBoolean("nf_frde", true));
        HistoryTable history = new HistoryTable(dictionary);
        history.open();
        // The rows given language 1 and 0 come back as 1031 and 1036. Hund, whose third value is
        // 3, is listed before chat with 2.
        assertEquals("Hund/1031,chat/1036,", rows(history.queryAll()));
        FavoritesTable favorites = new FavoritesTable(dictionary);
        favorites.open();
        assertEquals("aujourd'hui/1036,", rows(favorites.queryAll()));
        // the tables' observers are told of the imported rows
        List<Uri> told = new ArrayList<>();
        for (ShadowContentResolver.NotifiedUri n : shadowOf(dictionary.getContentResolver()).getNotifiedUris()) {
            told.add(n.uri);
        }
        assertTrue(told.contains(history.uri) && told.contains(favorites.uri));
    }

    @Test
    public void withoutTheStandAloneAppNothingIsRead() throws Exception {
        assertEquals(DictionaryActivity.class, start().getClass());
        // With no stand-alone app the state is still written, as not_installed.
        assertEquals("not_installed", difs().getString("state_frde", null));
    }
}
