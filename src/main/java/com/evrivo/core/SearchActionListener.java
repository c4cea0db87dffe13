/*
 * Editor-action handler for the search field that runs the search listener when the Go action
 * fires.
 */
package com.evrivo.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {
  final SearchBox searchBox;
  final SearchListener searchListener;

  SearchActionListener(SearchBox box, SearchListener listener) {
    searchBox = box;
    searchListener = listener;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Other actions, or a missing listener, return false so the field's default handling runs.
    if (actionId == EditorInfo.IME_ACTION_GO && searchListener != null) {
      searchListener.onSearch();
      return true;
    } else {
      return false;
    }
  }
}
