package com.evrivo.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evrivo.core.WordItem;
import com.evrivo.core.store.WordEntry;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Product rules: the history/favorites row of a word, the about text and list-type choices.
 */
public final class AppSettings {

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public final String aboutText(Context context) {
        return context.getString(R.string.main_menu_about);
    }

    /**
     * WHERE on the word's row; its values are {@link #whereArgs}.
     */
    public final String whereItem(WordItem item) {
        // The placeholders are word first, then language; whereArgs must fill them in that same
        // order.
        return "Word = ? AND language = ?";
    }

    public final String[] whereArgs(WordItem item) {
        return new String[] {item.getWord(), languageOf(item)};
    }

    public final WordEntry toWordEntry(Cursor c) {
        // The column names must match the ones toValues writes.
        return new WordEntry(c.getString(c.getColumnIndex("Word")), c.getInt(c.getColumnIndex("ListId")),
                c.getString(c.getColumnIndex("language")));
    }

    public final ContentValues toValues(WordItem item) {
        ContentValues values = new ContentValues();
        values.put("Word", item.getWord());
        values.put("ListId", item.getListId());
        // Time is taken when the values are built, not read from the item.
        values.put("Time", System.currentTimeMillis());
        values.put("language", languageOf(item));
        return values;
    }

    /**
     * Source language code of the word's list, as the import fills it in (e.g. "1036").
     */
    private static String languageOf(WordItem item) {
        return String.valueOf(item.getDirection().getSource().code);
    }

    /**
     * Every type of the 0x300-0x3FF range is additional information.
     */
    public final boolean isAdditionalInfoType(int code) {
        // Both ends are included: 0x300 and 0x3FF count, 0x400 does not.
        return code >= 0x300 && code <= 0x3FF;
    }

    public final boolean isSearchConfirmEnabled() {
        return true;
    }
}
