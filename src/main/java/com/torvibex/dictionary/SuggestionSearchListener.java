/*
 * Decides whether the suggestion list shows a morphology suggestion for a typed key, then restores
 * the list's selection. It acts only when suggestions are enabled, the key is non-empty and the
 * list uses a SuggestionListAdapter.
 */
package com.torvibex.dictionary;

import android.text.TextUtils;

import com.evrivo.config.AppConfig;
import com.evrivo.core.MorphoResult;
import com.evrivo.core.StringCallback;
import com.evrivo.core.adapters.SuggestionListAdapter;

final class SuggestionSearchListener implements StringCallback {
    final DictionaryActivity activity;

    SuggestionSearchListener(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public final void accept(String key) {
        int position;
        if (AppConfig.getInstance().isSuggestionEnabled() && !TextUtils.isEmpty(key) && (this.activity.listView.getAdapter() instanceof SuggestionListAdapter)) {
            SuggestionListAdapter adapter = (SuggestionListAdapter) this.activity.listView.getAdapter();
            // The position is captured before any update, so the scroll at the end uses this value
            // even after selectedPosition is changed below.
            position = this.activity.selectedPosition;
            MorphoResult originWord = null;
            try {
                originWord = this.activity.getDictionary().lookupMorpho(key);
            } catch (Exception exception) {
            }
            // The suggestion is cleared when the key is found exactly and morphology adds nothing
            // new. That covers no result, no variants, or a first variant equal to the word. With
            // a saved position the method scrolls there and returns; without one it falls through.
            if ((originWord == null || (originWord.variants != null && originWord.variants.length != 0 ? originWord.variants[0].word.equals(originWord.word) : true))
                    && this.activity.getDictionary().findExact(key) != -1) {
                adapter.clearSuggestion();
                if (position >= 0) {
                    this.activity.listView.setSelection(position);
                    return;
                }
            }
            // No new suggestion is made when the lookup failed, the result has no list index, it
            // already matched, or the key is found as a word. An existing suggestion is dropped
            // only if it lies more than one row away, e.g. position 10 with the suggestion at 12.
            if (originWord == null || originWord.listIndex == -1 || originWord.matched || this.activity.getDictionary().findWord(key, null) != -1) {
                int suggestionPosition = adapter.getSuggestionPosition();
                if (suggestionPosition >= 0 && Math.abs(position - suggestionPosition) > 1) {
                    adapter.clearSuggestion();
                }
            } else {
                // Otherwise the morphology result is shown as the suggestion and its position
                // becomes selectedPosition.
                adapter.showSuggestion(originWord);
                this.activity.selectedPosition = originWord.position;
            }
            if (position >= 0) {
                this.activity.listView.setSelection(position);
            }
        }
    }
}
