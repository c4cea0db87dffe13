/*
 * Click listener for the history screen's clear button.
 */
package com.torvibex.dictionary;

import android.view.View;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Clears history, then hides the clear button and reloads the list.
 */
final class HistoryClearClickListener implements View.OnClickListener {
    HistoryClearClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // History is cleared first, so the list reload that follows reads the emptied data, and
        // the button is hidden in between.
        activity.clearHistory();
        activity.findViewById(R.id.clear_button).setVisibility(View.GONE);
        activity.refreshList();
    }

    private final HistoryActivity activity;
}
