package com.torvibex.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.store.FavoritesTable;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The favorites tab: tap opens the article, long tap removes the word, the clear button removes all.
 */
public class FavoritesActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    FavoritesTable favorites;
    private SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.favorites_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        favorites = new FavoritesTable(this);
        favorites.open();
        adapter = new SimpleCursorAdapter(this, R.layout.list_dict_item, null, new String[] {"Word"}, new int[] {R.id.text1});
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        findViewById(R.id.clear_button).setOnClickListener(new ClearClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        adapter.changeCursor(null);
        favorites.close();
        super.onDestroy();
    }

    void refreshList() {
        adapter.changeCursor(favorites.queryAll());
        boolean empty = adapter.isEmpty();
        findViewById(R.id.empty_msg).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.clear_button).setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    void confirmClearAll() {
        confirm(R.string.favorites_clear_dialog_title_all, R.string.favorites_clear_dialog_msg_all, new FavoriteRemoveListener(this, true, null));
    }

    private void confirm(int title, int message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener).show();
    }

    /**
     * The headword of a stored row (columns Word, ListId) in its list of the current dictionary.
     */
    static WordItem findItem(Activity activity, Cursor row) {
        return ((LaunchApplication) activity.getApplication()).getAppServices().getCurrentDictionary()
                .findWord(row.getString(row.getColumnIndex("Word")), row.getInt(row.getColumnIndex("ListId")), false);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WordItem item = findItem(this, (Cursor) adapter.getItem(position));
        if (item != null) {
            DictionaryUtils.showWord(this, item);
        }
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        WordItem item = findItem(this, (Cursor) adapter.getItem(position));
        if (item != null) {
            confirm(R.string.favorites_clear_dialog_title_one, R.string.favorites_clear_dialog_msg_one, new FavoriteRemoveListener(this, false, item));
        }
        return true;
    }
}
