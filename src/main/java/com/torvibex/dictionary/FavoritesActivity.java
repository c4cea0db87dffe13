/*
 * Favorites screen built on StoredWordsActivity. setUp receives the layout, the row layout, the
 * FavoritesTable and the clear-button listener, and query supplies the cursor of all favorites.
 * Clearing all and removing one word both go through confirm. The FavoriteRemoveListener is built
 * with true and no item for clearing all, or with false and the word for a single entry.
 */
package com.torvibex.dictionary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrivo.core.WordItem;
import com.evrivo.core.store.FavoritesTable;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The favorites tab: tap opens the article, long tap removes the word, the clear button removes all.
 */
public class FavoritesActivity extends StoredWordsActivity implements AdapterView.OnItemLongClickListener {
    FavoritesTable favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // favorites is assigned within the argument list, before setUp runs, so query has a table
        // to read.
        setUp(R.layout.favorites_activity, R.layout.list_dict_item, favorites = new FavoritesTable(this), new ClearClickListener(this))
                .setOnItemLongClickListener(this);
    }

    @Override
    Cursor query() {
        return favorites.queryAll();
    }

    void confirmClearAll() {
        confirm(R.string.favorites_clear_dialog_title_all, R.string.favorites_clear_dialog_msg_all, new FavoriteRemoveListener(this, true, null));
    }

    private void confirm(int title, int message, DialogInterface.OnClickListener listener) {
        // The OK and Cancel buttons share one listener.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener).show();
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // No dialog shows when findItem returns null.
        WordItem item = findItem(position);
        if (item != null) {
            confirm(R.string.favorites_clear_dialog_title_one, R.string.favorites_clear_dialog_msg_one, new FavoriteRemoveListener(this, false, item));
        }
        // Returning true consumes the long tap even when no word was found, so no plain click
        // follows it.
        return true;
    }
}
