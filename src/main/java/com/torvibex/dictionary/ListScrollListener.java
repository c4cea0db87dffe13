package com.torvibex.dictionary;

import android.widget.AbsListView;

final class ListScrollListener
  implements AbsListView.OnScrollListener
{
  final DictionaryActivity activity;

  ListScrollListener(DictionaryActivity paramDictionaryActivity)
  {
    this.activity = paramDictionaryActivity;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    if (paramInt == SCROLL_STATE_TOUCH_SCROLL)
      this.activity.hideKeyboard(this.activity.searchField);
  }
}
