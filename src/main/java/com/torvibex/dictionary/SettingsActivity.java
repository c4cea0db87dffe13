/*
 * Builds the settings screen in code under the layout's root view: a title, a radio group with one
 * button per offered theme, and two check boxes, then themes the root. Each change is written at
 * once: a theme pick stores an int preference and re-themes the root, the clipboard box stores a
 * boolean preference, and the other box goes through AppSettings.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrivo.core.AppSettings;
import com.evrivo.core.Theme;
import com.evrivo.core.ThemeUtils;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Settings tab: theme (key_theme, a Theme ordinal), clipboard lookup (key_clipboard) and
 * collapsed article blocks (hide_blocks).
 */
public class SettingsActivity extends Activity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private SharedPreferences prefs;
    private CheckBox clipboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.settings_activity);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        ViewGroup root = (ViewGroup) findViewById(R.id.parentFon);
        TextView title = new TextView(this);
        title.setText(R.string.settings_themes_title);
        root.addView(title);
        RadioGroup themes = new RadioGroup(this);
        for (Theme theme : Theme.values()) {
            // Black looks like white, so it is not offered.
            if (theme != Theme.THEME_BLACK) {
                RadioButton button = new RadioButton(this);
                // Ids are the ordinal plus one, so the first theme gets id 1 rather than 0;
                // onCheckedChanged subtracts the one again, e.g. ordinal 2 gives id 3 and stores
                // 2.
                button.setId(theme.ordinal() + 1);
                button.setText(theme.getLabel(this));
                themes.addView(button);
            }
        }
        // The saved theme is checked before the listener is attached, so building the screen
        // writes no preference.
        themes.check(ThemeUtils.getTheme(this).ordinal() + 1);
        themes.setOnCheckedChangeListener(this);
        root.addView(themes);
        // Only the clipboard box is kept in a field, because onCheckedChanged tells the two boxes
        // apart by comparing with it; it starts checked when the key was never stored.
        clipboard = addBox(root, R.string.settings_clipboard_title, prefs.getBoolean("key_clipboard", true));
        addBox(root, R.string.visual_category, AppSettings.isHideBlocks());
        ThemeUtils.applyTheme(this, root);
    }

    private CheckBox addBox(ViewGroup root, int label, boolean checked) {
        CheckBox box = new CheckBox(this);
        box.setText(label);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(this);
        root.addView(box);
        return box;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // commit writes synchronously, so the new theme is stored before it is applied below.
        prefs.edit().putInt("key_theme", checkedId - 1).commit();
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
    }

    @Override
    public void onCheckedChanged(CompoundButton box, boolean checked) {
        // Any box other than the clipboard one is the hide-blocks box.
        if (box == clipboard) {
            prefs.edit().putBoolean("key_clipboard", checked).commit();
        } else {
            AppSettings.setHideBlocks(checked);
        }
    }
}
