package com.torvibex.dictionary;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.store.DbTable;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * A tab of stored words (favorites, history): tap opens the article; the clear button shows while the list is not empty.
 */
abstract class StoredWordsActivity extends Activity implements AdapterView.OnItemClickListener {
    private DbTable table;
    private SimpleCursorAdapter adapter;

    /** Shows the layout with the table's words, each in the row layout; called from onCreate. */
    final ListView setUp(int layout, int row, DbTable table, View.OnClickListener clearListener) {
        // Called before setContentView so the layout takes the theme.
        ThemeUtils.setTheme(this);
        setContentView(layout);
        this.table = table;
        // Opened here and closed in onDestroy, so subclasses must call setUp from onCreate;
        // onDestroy uses both table and adapter.
        table.open();
        // Starts without a cursor; rows arrive in onResume. As with any CursorAdapter, the query
        // needs an _id column as well as Word.
        adapter = new SimpleCursorAdapter(this, row, null, new String[] {"Word"}, new int[] {R.id.text1});
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.clear_button).setOnClickListener(clearListener);
        return list;
    }

    abstract Cursor query();

    @Override
    protected void onResume() {
        super.onResume();
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        refreshList();
    }

    @Override
    protected void onDestroy() {
        // Dropping the cursor closes it before its table is closed.
        adapter.changeCursor(null);
        table.close();
        super.onDestroy();
    }

    void refreshList() {
        // A fresh query on every resume; changeCursor closes the previous cursor.
        adapter.changeCursor(query());
        boolean empty = adapter.isEmpty();
        findViewById(R.id.empty_msg).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.clear_button).setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The headword of a row (columns Word, ListId) in its list of the current dictionary.
     */
    final WordItem findItem(int position) {
        Cursor row = (Cursor) adapter.getItem(position);
        return ((LaunchApplication) getApplication()).getAppServices().getCurrentDictionary()
                .findWord(row.getString(row.getColumnIndex("Word")), row.getInt(row.getColumnIndex("ListId")), false);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WordItem item = findItem(position);
        // A stored word no longer found in the dictionary is ignored on tap.
        if (item != null) {
            DictionaryUtils.showWord(this, item);
        }
    }
}
