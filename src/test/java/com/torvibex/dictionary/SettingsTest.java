/*
 * Drives the app through its tabs under Robolectric and checks the info, settings and dictionary
 * screens through their views and the default shared preferences. Each test starts from tab(),
 * which sets up the device, runs the Start activity and follows the launched activities to the
 * chosen tab's screen. On the info tab, click() taps a list row and returns the intent that the
 * tap started. After each tap the main looper is idled, so that posted work finishes before the
 * assertions read preferences, dialogs or started intents.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrivo.core.AppSettings;
import com.evrivo.core.Theme;
import com.evrivo.stubs.Device;
import com.evrivo.stubs.Launch;
import com.evrivo.translation.ShddJSEngine;
import com.evrivo.widget.TabButton;

import de.langenscheidt.franzoesisch.woerterbuch.R;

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
public class SettingsTest {
    /** The app started as a user starts it, turned to the given tab. */
    private static Activity tab(MainTab tab) throws Exception {
        Device.installBases();
        Device.start();
        // This is the same setup as in StartTest's sample-dictionary case, where Start leads to
        // EvriVoTabActivity.
        EvriVoTabActivity tabs = (EvriVoTabActivity) Launch.next(Robolectric.buildActivity(Start.class).setup().get());
        // The tab tag is the enum constant's name, so each MainTab name must match a tag that the
        // tab host knows.
        tabs.getTabHost().setCurrentTabByTag(tab.name());
        // Callers cast the result to that tab's own activity class, so landing on the wrong screen
        // surfaces as a ClassCastException.
        return Launch.next(tabs);
    }

    private static Intent click(InfoActivity info, int row) {
        ListView list = info.listView;
        // A row view is built from the adapter rather than looked up among the list's children,
        // and the row index is also passed as the item id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Idling runs the click handling posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the intent from its queue here, so each started activity is read
        // once and in order; this gives null if nothing was started.
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void infoTabOpensAboutSupportMailAndStorePage() throws Exception {
        InfoActivity info = (InfoActivity) tab(MainTab.info);
        ListView list = info.listView;
        // Row 1 is the feedback row: its label is checked here, and the same row is clicked below
        // as the support mail row.
        assertEquals(info.getString(R.string.provide_feedback), ((TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text1)).getText());
        Intent about = click(info, 0);
        // Robolectric records started intents without creating their activities, so the About
        // screen is built from the recorded intent.
        Activity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        WebView web = (WebView) page.findViewById(R.id.translate_web);
        // The page is loaded from a string, so its HTML is read from the last loadDataWithBaseURL
        // call on the shadow WebView.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(page.getApplicationContext().getString(R.string.shdd_about_name)) && html.contains("1.0"));
        ((ShddJSEngine) shadowOf(web).getJavascriptInterface("shdd")).mailTo("support@example.com", "x");
        // The bridge registered under the name shdd is called directly, as a script in the page
        // would call it; idling lets it start an intent with the mailto URI.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mailto:support@example.com", shadowOf(page).getNextStartedActivity().getDataString());
        Intent mail = click(info, 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + info.getString(R.string.support_mail), mail.getDataString());
        // Besides the mailto URI, the prefilled text carries the device model.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
        // Row 2 opens this package's store page through a market URI.
        assertEquals("market://details?id=" + info.getPackageName(), click(info, 2).getDataString());
    }

    @Test
    public void settingsTabSetsThemeClipboardAndBlocks() throws Exception {
        SettingsActivity settings = (SettingsActivity) tab(MainTab.settings);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // Children are read by position: 1 is the theme group, 2 the clipboard box and 3 the
        // blocks box, so reordering the layout breaks these casts.
        ViewGroup root = (ViewGroup) settings.findViewById(R.id.parentFon);
        RadioGroup themes = (RadioGroup) root.getChildAt(1);
        assertEquals(3, themes.getChildCount());
        assertTrue(((RadioButton) themes.getChildAt(0)).isChecked());
        // Clicking in the order 2, 0, 1 changes the choice with every click, and the loop ends on
        // button 1, which the next assertion shows to be sepia.
        for (int i : new int[] {2, 0, 1}) {
            RadioButton button = (RadioButton) themes.getChildAt(i);
            button.performClick();
            // The stored int is a Theme ordinal; requiring that constant's label to equal the
            // button text ties each button's position to the value it stores.
            Theme theme = Theme.values()[prefs.getInt("key_theme", -1)];
            assertEquals(theme.getLabel(settings), button.getText());
        }
        assertEquals(Theme.THEME_SEPIA.ordinal(), prefs.getInt("key_theme", -1));
        // Every screen opened from now on has the sepia background.
        View about = Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.parentFon);
        assertEquals(settings.getResources().getColor(R.color.color_theme_sepia), ((ColorDrawable) about.getBackground()).getColor());
        // the standard theme takes its colour from its window background
        ((RadioButton) themes.getChildAt(2)).performClick();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get().findViewById(R.id.parentFon);
        assertEquals(settings.getResources().getColor(android.R.color.background_light), ((ColorDrawable) about.getBackground()).getColor());
        ((CheckBox) root.getChildAt(2)).performClick();
        // The default here is true, so false can only mean that the single click stored false.
        assertFalse(prefs.getBoolean("key_clipboard", true));
        ((CheckBox) root.getChildAt(3)).performClick();
        // The click must change both the stored preference and the value that AppSettings returns.
        assertTrue(prefs.getBoolean("hide_blocks", false) && AppSettings.isHideBlocks());
    }

    @Test
    public void textSizeTabSizesWordListAndArticle() throws Exception {
        DictionaryActivity dictionary = (DictionaryActivity) tab(MainTab.dictionary);
        // Within the tab widget, child 1 is the active size at start and child 2 is the large
        // size.
        ViewGroup tabs = (ViewGroup) dictionary.findViewById(R.id.tabwidget);
        TabButton large = (TabButton) tabs.getChildAt(2);
        assertTrue(((TabButton) tabs.getChildAt(1)).isActive());
        large.performClick();
        assertEquals(22, AppSettings.getTextSize());
        assertTrue(large.isActive() && !((TabButton) tabs.getChildAt(1)).isActive());
        // Large means 22, and the value is stored under text_size as well as returned by
        // AppSettings.
        assertEquals(22, PreferenceManager.getDefaultSharedPreferences(dictionary).getInt("text_size", 0));
        ListView list = dictionary.listView;
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // getTextSize is in pixels, and dividing by scaledDensity gives back sp: at a
        // scaledDensity of 1.5, 22 sp is 33 px, and 33 / 1.5 = 22.
        assertEquals(22, Math.round(row.getTextSize() / dictionary.getResources().getDisplayMetrics().scaledDensity));
        list.performItemClick(row, 0, 0);
        TranslateActivity article = (TranslateActivity) Launch.next(dictionary);
        // The article opened from the first row uses the same size as its WebView's default font
        // size.
        assertEquals(22, article.translation.getWebView().getSettings().getDefaultFontSize());
    }

    @Test
    public void testModeCodeOpensTheTestModeDialog() throws Exception {
        DictionaryActivity dictionary = (DictionaryActivity) tab(MainTab.dictionary);
        // Test mode keeps its flag in its own private preferences file, separate from the default
        // one.
        SharedPreferences testMode = dictionary.getSharedPreferences("TEST_MODE_PREFS", Context.MODE_PRIVATE);
        // Cancel keeps nothing, Save keeps the box, Reset clears all.
        int[] buttons = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL};
        // shown[i] is the box state when the dialog opens in round i, and kept[i] is the stored
        // flag after button i. Cancel in round 0 stores nothing, Save in round 1 stores true, so
        // round 2 opens checked and Reset clears it.
        boolean[] shown = {false, false, true}, kept = {false, true, false};
        for (int i = 0; i < 3; i++) {
            dictionary.searchField.setText("*#testmode#");
            // The code is taken out of the field rather than left as a search term.
            assertEquals("", dictionary.searchField.getText().toString());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            CheckBox box = (CheckBox) dialog.findViewById(R.id.news_devel);
            assertEquals(shown[i], box.isChecked());
            // The box is ticked in every round, so only the pressed button decides what gets
            // stored.
            box.setChecked(true);
            dialog.getButton(buttons[i]).performClick();
            // Idling lets the dismissal and the preference write run before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(kept[i], testMode.getBoolean("KEY_NEWS_DEVEL", false));
        }
    }
}
