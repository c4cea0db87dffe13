/*
 * Defers a result selection: holds an activity, a list position and an item, and when run passes
 * the position and item to the activity's resultHandler.onEntrySelected.
 */
package com.torvibex.dictionary;

import com.evrivo.core.results.ResultItem;

final class EntrySelectRunnable implements Runnable
{
  final DictionaryActivity activity;
  final int position;
  final ResultItem entry;

  EntrySelectRunnable(DictionaryActivity activity, int position, ResultItem entry)
  {
    this.activity = activity;
    this.position = position;
    this.entry = entry;
  }

  @Override
  public final void run()
  {
    this.activity.resultHandler.onEntrySelected(this.position, this.entry);
  }
}
