package com.torvibex.dictionary;

import android.database.Cursor;
import android.os.Bundle;

import com.evrivo.core.store.HistoryTable;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The history tab: opened words, newest first; tap opens the article, the clear button empties it.
 */
public class HistoryActivity extends StoredWordsActivity {
    private HistoryTable history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // history is assigned before setUp runs, so query() can use it.
        setUp(R.layout.history_activity, R.layout.list_item_history, history = new HistoryTable(this), new HistoryClearClickListener(this));
    }

    @Override
    Cursor query() {
        return history.queryAll();
    }

    void clearHistory() {
        history.clear();
    }
}
