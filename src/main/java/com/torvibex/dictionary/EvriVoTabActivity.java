/*
 * Builds the main tab host. For each MainTab value it picks a screen activity and a label through
 * TabSwitchMap, inflates an indicator and adds a tab tagged with the enum name. After the tabs
 * exist it themes the whole window and seeds the clipboard word. It then posts
 * TranslationBufferOpener with the launch intent, so that work runs after onCreate returns.
 */
package com.torvibex.dictionary;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evrivo.core.AppServices;
import com.evrivo.core.ClipboardWords;
import com.evrivo.core.ThemeUtils;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Tab host of the main screens, one tab per MainTab.
 */
public class EvriVoTabActivity extends TabActivity {
    /**
     * Read from the application in onCreate. LaunchApplication leaves it null until its
     * startServices has run.
     */
    AppServices appServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.tab_layout);
        appServices = ((LaunchApplication) getApplication()).getAppServices();
        TabHost host = getTabHost();
        for (MainTab tab : MainTab.values()) {
            Class screen;
            int label;
            // The switch uses TabSwitchMap's number for each ordinal rather than the constants.
            // Any value outside 1 to 4 falls to the history tab.
            switch (TabSwitchMap.cases[tab.ordinal()]) {
                case 1:
                    screen = DictionaryActivity.class;
                    label = R.string.shdd_menu_dict;
                    break;
                case 2:
                    screen = FavoritesActivity.class;
                    label = R.string.shdd_menu_favorites;
                    break;
                case 3:
                    screen = InfoActivity.class;
                    label = R.string.shdd_info;
                    break;
                case 4:
                    screen = SettingsActivity.class;
                    label = R.string.shdd_menu_settings;
                    break;
                default:
                    screen = HistoryActivity.class;
                    label = R.string.shdd_history;
                    break;
            }
            // attachToRoot is false because addTab attaches the indicator itself.
            View indicator = getLayoutInflater().inflate(R.layout.tab_indicator, host.getTabWidget(), false);
            ((TextView) indicator.findViewById(R.id.tab_label)).setText(label);
            // The tag is the enum name, so a tab can be addressed by MainTab.name().
            host.addTab(host.newTabSpec(tab.name()).setIndicator(indicator).setContent(new Intent(this, screen)));
        }
        ThemeUtils.applyTheme(this, getWindow().getDecorView());
        ClipboardWords.seedClipboardWord(this);
        new Handler().post(new TranslationBufferOpener(this, getIntent()));
    }
}
