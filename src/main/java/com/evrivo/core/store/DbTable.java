package com.evrivo.core.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.evrivo.config.AppSettings;
import com.evrivo.core.WordItem;

public abstract class DbTable {

    protected Context context;
    protected SQLiteDatabase database;
    protected final String tableName;
    protected final Uri uri;
    private DictionaryOpenHelper helper;

    public DbTable(Context context, String tableName) {
        this.context = context;
        this.tableName = tableName;
        this.uri = Uri.parse("content://" + context.getPackageName() + "/" + tableName);
        helper = new DictionaryOpenHelper(context);
    }

    public final int update(ContentValues contentValues, String whereString) {
        // database is set only by open(), so every query method here needs open() to have been
        // called first.
        return database.update(tableName, contentValues, whereString, null);
    }

    protected void onDataChanged() {}

    /**
     * Imports data from the cursor to the table. Insert statements will be performed faster
     * using the single transaction
     *
     * @param importCursor the cursor to import data from
     * @return import result
     */
    public final boolean importCursor(Cursor importCursor) {
        boolean transactionSuccess = true;

        // All rows go in under one transaction. On the first failed insert the loop stops and
        // nothing is marked successful, so endTransaction rolls back every row from this cursor.
        database.beginTransaction();
        try {

            while(importCursor.moveToNext()) {
                ContentValues values = cursorToValues(importCursor);
                if(-1 == database.insert(tableName, null, values)) {
                    //if insert operation failed
                    transactionSuccess = false;
                    break;
                }
            }
            if(transactionSuccess)
                database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // onDataChanged runs and observers of the URI are told only after a committed import.
        if(transactionSuccess) {
            onDataChanged();
            notifyChanged();
        }
        return transactionSuccess;
    }

    public final boolean insert(WordItem item) {
        final ContentValues values = itemToValues(item);
        // Unlike importCursor, a failed insert still runs onDataChanged and notifies observers.
        boolean insertSuccess = (-1 != database.insert(tableName, null, values));
        onDataChanged();
        notifyChanged();
        return insertSuccess;
    }

    /**
     * The base table deletes nothing and reports false; only subclasses that override this remove
     * rows.
     */
    public boolean remove(WordItem item) { return false; }

    public final boolean clear() {
        try {
            database.delete(tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        notifyChanged();
        return true;
    }

    protected final void notifyChanged() {
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * Opens this table's database helper database in writable mode.
     */
    public final void open() {
        // Reopening closes the old handle before getting a new one from the helper.
        if(null != database) {
            close();
        }
        database = helper.getWritableDatabase();
    }

    public final void close() {
        // Throws on a table that was never opened, because database is null and a null lock cannot
        // be synchronized on.
        synchronized(database) {
            database.close();
        }
    }

    /**
     * Returns ContentValues with column/values pair depending on current table's schema
     *
     *
     * @param cursor to convert to content values
     * @return ContentValues with column/values pair depending on current table's schema
     * extracted from a Cursor object.
     */
    protected ContentValues cursorToValues(Cursor cursor) {
        final ContentValues values = new ContentValues();
        values.put("Word", cursor.getString(cursor.getColumnIndex("Word")));
        values.put("ListId", cursor.getInt(cursor.getColumnIndex("ListId")));
        values.put("Time", cursor.getLong(cursor.getColumnIndex("Time")));

        // The language column is copied only when the source cursor has one, so rows from sources
        // without it keep a null language.
        if(cursor.getColumnIndex("language") != -1)
            values.put("language", cursor.getString(cursor.getColumnIndex("language")));

        return values;
    }

    /**
     * Returns ContentValues with column/values pair depending on current table's schema
     * extracted from a WordItem object.
     *
     * @param item to convert to content values
     * @return ContentValues with column/values pair depending on current table's schema
     */
    protected ContentValues itemToValues(WordItem item) {
        return AppSettings.getInstance().toValues(item);
    }
}
