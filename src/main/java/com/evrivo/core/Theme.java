/*
 * Lists the selectable reading themes and maps each to its display label from string resources.
 */
package com.evrivo.core;

import android.content.Context;

import de.langenscheidt.franzoesisch.woerterbuch.R;

public enum Theme {

    /**
     * ThemeUtils stores ordinals in preferences, so reordering these constants changes what saved
     * values select.
     */
    THEME_BLACK, THEME_WHITE, THEME_SEPIA, THEME_STANDART;

    public final String getLabel(Context context) {
        String result = toString();
        // White and black share one label.
        if (result.equals(Theme.THEME_WHITE.toString()) || result.equals(Theme.THEME_BLACK.toString())) {
            result = context.getString(R.string.item_white);
        } else if (result.equals(Theme.THEME_SEPIA.toString())) {
            result = context.getString(R.string.item_sepia);
        } else if (result.equals(Theme.THEME_STANDART.toString())) {
            result = context.getString(R.string.item_standart);
        }
        return result;
    }

}
