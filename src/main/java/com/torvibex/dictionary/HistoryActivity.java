package com.torvibex.dictionary;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ThemeUtils;
import com.evrivo.core.WordItem;
import com.evrivo.core.store.HistoryTable;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The history tab: opened words, newest first; tap opens the article, the clear button empties it.
 */
public class HistoryActivity extends Activity implements AdapterView.OnItemClickListener {
    private HistoryTable history;
    private SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.history_activity);
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
        history = new HistoryTable(this);
        history.open();
        adapter = new SimpleCursorAdapter(this, R.layout.list_item_history, null, new String[] {"Word"}, new int[] {R.id.text1});
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.clear_button).setOnClickListener(new HistoryClearClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        adapter.changeCursor(null);
        history.close();
        super.onDestroy();
    }

    void refreshList() {
        adapter.changeCursor(history.queryAll());
        boolean empty = adapter.isEmpty();
        findViewById(R.id.empty_msg).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.clear_button).setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    void clearHistory() {
        history.clear();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WordItem item = FavoritesActivity.findItem(this, (Cursor) adapter.getItem(position));
        if (item != null) {
            DictionaryUtils.showWord(this, item);
        }
    }
}
