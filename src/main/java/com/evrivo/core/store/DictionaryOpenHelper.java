/*
 * Creates and versions the per-dictionary SQLite database that holds the history_items and
 * favorites_items tables, and turns cursor rows into WordEntry objects through AppSettings.
 */
package com.evrivo.core.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.config.AppSettings;

public final class DictionaryOpenHelper extends SQLiteOpenHelper {

    public DictionaryOpenHelper(Context context) {
        // The name is "items" when no dictionary is current, otherwise "items_" plus its key, e.g.
        // "items_k"; schema version 2.
        super(context, "items" + (null == LaunchApplication.currentDictionary() ? "" : "_" + LaunchApplication.currentDictionary().key), null, 2);
    }

    public static WordEntry fromCursor(Cursor cursor) {
        return AppSettings.getInstance().toWordEntry(cursor);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE makes inserting an existing Word and language pair replace the old
        // row; SQLite treats NULL languages as distinct, so such rows never conflict.
        db.execSQL("CREATE TABLE " + "history_items" +
                " (_id INTEGER PRIMARY KEY, Word TEXT, ListId INTEGER, language TEXT, Time INTEGER, "
                + " UNIQUE (Word, language) ON CONFLICT REPLACE"
                + " );");

        db.execSQL("CREATE TABLE " + "favorites_items" +
                " (_id INTEGER PRIMARY KEY, Word TEXT, ListId INTEGER, language TEXT, Time INTEGER, Action INTEGER, "
                + " UNIQUE (Word, language) ON CONFLICT REPLACE"
                + " );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the upgrade from 1 to 2 is handled, by adding the language column to both tables;
        // any other pair throws.
        if(oldVersion == 1 && newVersion == 2) {
            db.execSQL("ALTER TABLE " + "history_items" + " ADD COLUMN language TEXT");
            db.execSQL("ALTER TABLE " + "favorites_items" + " ADD COLUMN language TEXT");
        } else {
            // unknown case. Change the impl for corresponding version
            throw new IllegalStateException("Developer error. Can't upgrade history/favorites table: oldVersion: "
                    + oldVersion + "; newVersion: " + newVersion);
        }
    }
}
