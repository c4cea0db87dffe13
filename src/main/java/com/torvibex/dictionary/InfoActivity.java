/*
 * Info list with three fixed entries built in onCreate: about, feedback mail, and an IntentItem
 * opening the app's store page by package name. An adapter over the array creates and binds the
 * rows, and a tap calls the entry's open. The scroll position is saved as the first visible
 * position plus the hidden fraction of that row. It is restored by posting
 * ScrollToPositionRunnable to the list.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evrivo.core.ThemeUtils;
import com.evrivo.core.ui.list.AboutItem;
import com.evrivo.core.ui.list.BaseListItem;
import com.evrivo.core.ui.list.IntentItem;
import com.evrivo.core.ui.list.SupportMailItem;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The info tab: about, feedback mail and the store page; the scroll position survives recreation.
 */
public class InfoActivity extends Activity implements AdapterView.OnItemClickListener {
    ListView listView;
    private BaseListItem[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setTheme(this);
        setContentView(R.layout.info_activity);
        // The market: URI carries this package's name. The variable is final so the initializer
        // block below can read it.
        final Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        items = new BaseListItem[] {new AboutItem(this), new SupportMailItem(this, getString(R.string.provide_feedback)),
                new IntentItem(this, getString(R.string.rate_this_app)) {{ setIntent(market); }}};
        listView = (ListView) findViewById(R.id.about_list);
        listView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.length;
            }

            public Object getItem(int position) {
                return items[position];
            }

            public long getItemId(int position) {
                // Ids are positions, which stay stable because the array never changes after
                // onCreate.
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                // Every row is the same simple_list_item_1, so any recycled row fits.
                View row = view != null ? view : items[position].createView();
                items[position].bindView(row);
                return row;
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is applied on every resume, not only at creation, so it is re-read whenever
        // the screen returns.
        ThemeUtils.applyTheme(this, findViewById(R.id.parentFon));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        items[position].open();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Child 0 is the first row on screen, or null when no rows are laid out.
        View first = listView.getChildAt(0);
        state.putInt("position", listView.getFirstVisiblePosition());
        // The part of the first row scrolled out, as a fraction of its height.
        state.putFloat("offset", first == null || first.getHeight() == 0 ? 0f : -first.getTop() / (float) first.getHeight());
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // Posting queues the scroll on the list, so it runs after this restore call returns.
        listView.post(new ScrollToPositionRunnable(this, state.getInt("position"), state.getFloat("offset")));
    }
}
