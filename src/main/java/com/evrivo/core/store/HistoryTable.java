/*
 * Keeps word history capped at the 100 newest rows by Time and returns them newest first.
 */
package com.evrivo.core.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public final class HistoryTable extends DbTable {

    private int maxSize = 100;

    public HistoryTable(Context context) {
        super(context, "history_items");
    }

    @Override
    protected final void onDataChanged() {
        if(database.isOpen()) {
            database.execSQL("DELETE FROM history_items WHERE _id NOT IN (SELECT _id FROM history_items ORDER BY Time DESC LIMIT "
                    + maxSize + ");");
        }
    }

    public final Cursor queryAll() {
        final Cursor cursor =  database.query(tableName, null,
                null, null,
                null, null,
                "Time" + " DESC");
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }

    public final int count() {
        final String sql = "SELECT COUNT(*) FROM " +
                tableName;
        if(!database.isOpen())
            open();
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            return (int) statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }
}
