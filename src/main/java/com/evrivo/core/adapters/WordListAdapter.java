/*
 * Serves rows from the dictionary's current word list, one row per word index, and sends taps to
 * the subclass's selection listener. getCount and getItem read straight from Dictionary. getText,
 * which subclasses may override, supplies each row's label. getView reuses a recycled TextView or
 * inflates Android's single-line list layout. On every call it registers the adapter as the
 * parent's item click listener, so taps reach onItemClick only after a row has been drawn.
 */
package com.evrivo.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.core.AppServices;
import com.evrivo.core.AppSettings;
import com.evrivo.core.Dictionary;
import com.evrivo.core.ItemSelectionListener;
import com.evrivo.core.results.ResultItem;
import com.torvibex.dictionary.ResultSource;

import java.util.List;

/**
 * Word list rows: the words of the dictionary's current list. A tapped row of the list showing
 * them goes to getSelectionListener().
 */
public abstract class WordListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    protected final Context context;
    protected final Dictionary dictionary;

    public WordListAdapter(Context context, Dictionary dictionary, List results, AppServices services, boolean hideSpinner) {
        this.context = context;
        this.dictionary = dictionary;
    }

    public WordListAdapter(Context context, Dictionary dictionary, ResultSource source, AppServices services, boolean hideSpinner) {
        this(context, dictionary, (List) null, services, hideSpinner);
    }

    public abstract ItemSelectionListener getSelectionListener();

    @Override
    public int getCount() {
        return dictionary.getWordCount();
    }

    @Override
    public ResultItem getItem(int position) {
        return new ResultItem(dictionary.getWord(position));
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an id follows the position and not the word.
        return position;
    }

    protected CharSequence getText(int position) {
        return getItem(position).word;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is cast straight to TextView, so it must come from this same layout.
        TextView row = (TextView) (view != null ? view : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getText(position));
        // The size of the dictionary screen's text-size tabs, as the info rows use it.
        row.setTextSize(AppSettings.getTextSize());
        ((AdapterView) parent).setOnItemClickListener(this);
        return row;
    }

    @Override
    public void onItemClick(AdapterView parent, View row, int position, long id) {
        // getItem is dispatched virtually, so a subclass's extra rows reach the listener as
        // tapped, with the unshifted position.
        getSelectionListener().onItemSelected(getItem(position), position);
    }
}
