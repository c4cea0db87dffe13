/*
 * Stores favorites with the ADD change code in the Action column of every inserted or imported
 * row; the lookups and counts skip rows whose Action is the DELETE code. Queries use the database
 * opened by DbTable.open().
 */
package com.evrivo.core.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

import com.evrivo.changes.ChangeType;
import com.evrivo.config.AppSettings;
import com.evrivo.core.WordItem;

public final class FavoritesTable extends DbTable {

    public FavoritesTable(Context context) {
        super(context, "favorites_items");
    }

    @Override
    protected final ContentValues cursorToValues(Cursor c) {
        ContentValues values = super.cursorToValues(c);
        // Imported rows get the Action column on top of the base columns, so they count as added
        // favorites.
        values.put("Action", ChangeType.ADD.getCode());
        return values;
    }

    @Override
    protected final ContentValues itemToValues(WordItem item) {
        final ContentValues values = super.itemToValues(item);
        values.put("Action", ChangeType.ADD.getCode());
        return values;
    }

    @Override
    public final boolean remove(WordItem item) {
        // Deletes matching rows outright instead of marking them DELETE, and notifies observers
        // even when nothing matched; returns true only if a row was removed.
        int deleteResult = database.delete(tableName, AppSettings.getInstance().whereItem(item), AppSettings.getInstance().whereArgs(item));
        notifyChanged();
        return deleteResult > 0;
    }

    public final boolean isFavorite(WordItem item) {
        boolean resultFound = false;
        // A closed database gives false without querying.
        if(database.isOpen()) {
            String selectString = AppSettings.getInstance().whereItem(item) + " AND "
                    + "Action" + " <> " + ChangeType.DELETE.getCode();
            final Cursor cursor = database.query(tableName,
                    null,
                    selectString,
                    AppSettings.getInstance().whereArgs(item), null, null, null);
            try {
                resultFound = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
        return resultFound;
    }

    public final Cursor queryAll() {
        final String selection  = "Action" + " <> " + ChangeType.DELETE.getCode();
        // Sorted by word, case-insensitively; the notification URI lets holders of this cursor see
        // changes sent by notifyChanged.
        final Cursor cursor =  database.query("favorites_items",
                null,
                selection,
                null,
                null, null,
                "Word" + " COLLATE NOCASE ASC");
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }

    public final int count() {
        final String sql = "SELECT COUNT(*) FROM " +
                tableName + " WHERE " +
                "Action" +
                " <> " + ChangeType.DELETE.getCode();
        // Reopens the database if it is closed; returns -1 when the count statement cannot be
        // compiled or run.
        if(!database.isOpen())
            open();
        SQLiteStatement statement = null;
        try {
            statement = database.compileStatement(sql);
            final long result = statement.simpleQueryForLong();
            return (int) result;
        } catch (IllegalStateException ex) {
            return -1;
        } catch (SQLException e) {
            return -1;
        } finally {
            if(statement != null) {
                statement.close();
            }
        }
    }
}
