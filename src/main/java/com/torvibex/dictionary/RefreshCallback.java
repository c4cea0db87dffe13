/*
 * Adapts the SearchListener callback to the activity, forwarding each onSearch notification to
 * onSearchAction.
 */
package com.torvibex.dictionary;

import com.evrivo.core.SearchListener;

final class RefreshCallback
  implements SearchListener
{
  final DictionaryActivity activity;

  RefreshCallback(DictionaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onSearch()
  {
    this.activity.onSearchAction();
  }
}
