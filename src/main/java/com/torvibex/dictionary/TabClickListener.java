/*
 * Tab button handler: stores the tapped tab's value as the text size, then either re-handles the
 * already active tab or selects the tapped one.
 */
package com.torvibex.dictionary;

import android.view.View;

import com.evrivo.core.AppSettings;
import com.evrivo.widget.TabButton;

final class TabClickListener implements View.OnClickListener {
    final DictionaryActivity activity;

    TabClickListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void onClick(View v) {
        // The text size is saved on every tap, even when the tab was already active.
        AppSettings.setTextSize(((TabButton) v).getValue());
        if (((TabButton) v).isActive()) {
            this.activity.onActiveTab((TabButton) v);
        } else {
            this.activity.selectTab(v);
        }
    }
}
