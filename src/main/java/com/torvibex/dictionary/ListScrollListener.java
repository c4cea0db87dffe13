/*
 * Hides the soft keyboard of the activity's search field as soon as the user starts dragging a
 * list; scroll positions themselves are ignored.
 */
package com.torvibex.dictionary;

import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  final DictionaryActivity activity;

  ListScrollListener(DictionaryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Only the drag state triggers hiding; idle and fling states do nothing.
    if (scrollState == SCROLL_STATE_TOUCH_SCROLL)
      this.activity.hideKeyboard(this.activity.searchField);
  }
}
