/*
 * Wraps the word list adapter and adds at most one extra row, built from a MorphoResult variant.
 * showSuggestion picks the variant and fixes its row. getCount, getItem and getText then shift
 * every base row at or after that slot down by one. clearSuggestion removes the row again. Both
 * setters call notifyDataSetChanged so the list redraws.
 */
package com.evrivo.core.adapters;

import android.content.Context;

import com.evrivo.core.Dictionary;
import com.evrivo.core.MorphoResult;
import com.evrivo.core.results.ResultItem;
import com.torvibex.dictionary.ResultSource;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * The word list with one "did you mean" row: the base form of the typed word, put where the typed
 * word would stand.
 */
public abstract class SuggestionListAdapter extends WordListAdapter {
    private MorphoResult suggestion;
    private int suggestionPosition = -1;

    public SuggestionListAdapter(Context context, Dictionary dictionary, ResultSource source, boolean hideSpinner) {
        super(context, dictionary, source, null, hideSpinner);
    }

    public final void clearSuggestion() {
        suggestion = null;
        suggestionPosition = -1;
        notifyDataSetChanged();
    }

    public final int getSuggestionPosition() {
        return suggestionPosition;
    }

    /**
     * Shows the first base form that is in the list.
     */
    public final void showSuggestion(MorphoResult result) {
        // If no variant has a list index, nothing changes and any earlier suggestion stays shown.
        for (MorphoResult variant : result.variants) {
            if (variant.listIndex != -1) {
                suggestion = variant;
                // Clamped into 0..base count so the row lands at the top, inside, or just past the
                // last row; e.g. with 10 base rows, position -3 gives 0 and position 15 gives 10.
                suggestionPosition = Math.min(Math.max(result.position, 0), super.getCount());
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final int getCount() {
        return super.getCount() + (suggestion != null ? 1 : 0);
    }

    @Override
    public final ResultItem getItem(int position) {
        if (suggestion == null || position < suggestionPosition) return super.getItem(position);
        // Rows after the suggestion map to base row position - 1; e.g. with the suggestion at 2,
        // row 5 shows base word 4.
        return position == suggestionPosition ? new ResultItem(suggestion.word) : super.getItem(position - 1);
    }

    @Override
    protected final CharSequence getText(int position) {
        return suggestion != null && position == suggestionPosition ? context.getString(R.string.search_did_mean) + " " + suggestion.word : super.getText(position);
    }
}
